/*
 * Shows camera filter entries as rows, each with an icon picked by its position, its position
 * number, and a highlight on the row at chooseIndex. up and down move the highlight by one row and
 * redraw the old and new rows. getChooseMenu returns the highlighted item, and dismiss clears the
 * highlight to -1, which isCanOk then reports as false.
 */
package com.zenrelor.xavi.weefine.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.zenrelor.xavi.weefine.R
import com.zenrelor.xavi.weefine.app.App
import com.zenrelor.xavi.weefine.bean.SettingBean
import com.zenrelor.xavi.weefine.utils.DpPxUtils

class CameraFilterListAdapter : BaseQuickAdapter<SettingBean, QuickViewHolder>() {
    private var itemWidth = 0
    /**
     * Index of the highlighted row, or -1 for none. It starts at 0, so the first row is
     * highlighted.
     */
    var chooseIndex = 0

    init {
        itemWidth = DpPxUtils.dp2Px(App.instance, 89)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: SettingBean?) {
        // The holder is marked so RecyclerView does not reuse it for other positions.
        holder.setIsRecyclable(false)
        val background = holder.getView<View>(R.id.lin_item)
        val imgIcon = holder.getView<ImageView>(R.id.img_icon)
        // Position 10 reuses the icon of position 1. Positions above 10 get no icon set.
        when (position) {
            0 -> imgIcon.setImageResource(R.mipmap.icon_filter_base_img)
            1 -> imgIcon.setImageResource(R.mipmap.icon_fliter_index_1)
            2 -> imgIcon.setImageResource(R.mipmap.icon_fliter_index_2)
            3 -> imgIcon.setImageResource(R.mipmap.icon_fliter_index_3)
            4 -> imgIcon.setImageResource(R.mipmap.icon_fliter_index_4)
            5 -> imgIcon.setImageResource(R.mipmap.icon_fliter_index_5)
            6 -> imgIcon.setImageResource(R.mipmap.icon_fliter_index_6)
            7 -> imgIcon.setImageResource(R.mipmap.icon_fliter_index_7)
            8 -> imgIcon.setImageResource(R.mipmap.icon_fliter_index_8)
            9 -> imgIcon.setImageResource(R.mipmap.icon_fliter_index_9)
            10 -> imgIcon.setImageResource(R.mipmap.icon_fliter_index_1)
        }
        holder.getView<TextView>(R.id.tv_index).text = position.toString()
        if (position == chooseIndex) {
            background.setBackgroundResource(R.drawable.sp_filter_list_choose_bg)
        } else {
            // Resource 0 removes the highlight background.
            background.setBackgroundResource(0)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_camera_filter_list_item, parent)
    }

    fun up() {
        // The old row is redrawn first so its highlight clears. At row 0 the index stays put and
        // only that row is redrawn.
        notifyItemChanged(chooseIndex)
        if (chooseIndex > 0) {
            chooseIndex--
            notifyItemChanged(chooseIndex)
        }
    }

    fun isCanOk(): Boolean {
        return chooseIndex != -1
    }

    fun down() {
        notifyItemChanged(chooseIndex)
        // With 11 items the index stops at 10. From -1, down moves it to row 0, while up leaves it
        // at -1.
        if (chooseIndex < items.size - 1) {
            chooseIndex++
            notifyItemChanged(chooseIndex)
        }
    }

    fun getChooseMenu(): SettingBean? {
        // Returns null after dismiss, or when the index falls outside the current items.
        return if (chooseIndex < 0 || chooseIndex >= items.size) {
            null
        } else items[chooseIndex]
    }

    fun dismiss() {
        chooseIndex = -1
    }
}
