/*
 * Shows a settings dialog's option values, either as text or as a drawable id held in showValue,
 * and highlights the row at chooseIndex. The owner moves the highlight with up and down, reads it
 * back with getChooseItemIndex and checks isCanOk before confirming.
 */
package com.zenrelor.xavi.weefine.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.zenrelor.xavi.weefine.R
import com.zenrelor.xavi.weefine.bean.ShowType
import com.zenrelor.xavi.weefine.bean.ValueBean

class CommSettingItem2Adapter : BaseQuickAdapter<ValueBean, QuickViewHolder>() {

    /**
     * 选中的 index
     */
    private var chooseIndex = 0
    var showType: ShowType = ShowType.STR


    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ValueBean?) {
        val linItem = holder.getView<LinearLayout>(R.id.lin_item)
        val nameTv = holder.getView<TextView>(R.id.tv_name)
        val nameIv = holder.getView<ImageView>(R.id.img_name)

        if (showType == ShowType.STR) {
            nameIv.setImageResource(0)
            nameIv.visibility = View.GONE
            nameTv.visibility = View.VISIBLE
            nameTv.text = item!!.showValue
        } else {
            nameTv.text = ""
            nameIv.visibility = View.VISIBLE
            nameTv.visibility = View.GONE
            nameIv.setImageResource(item!!.showValue.toInt())
        }


        if (position == chooseIndex) {
            linItem.setBackgroundResource(R.drawable.sp_choose_item_bg)
        } else {
            linItem.setBackgroundResource(0)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_comm_set_item_2, parent)
    }

    fun getChooseItemIndex(): Int {
        return chooseIndex
    }

    /**
     * The index is kept within 0 to size minus 1, so at either end the call does nothing; the
     * whole list is redrawn because two rows change.
     */
    fun up() {
        if (chooseIndex > 0) {
            chooseIndex--
            notifyDataSetChanged()
        }
    }

    fun isCanOk(): Boolean {
        return chooseIndex != -1
    }

    fun down() {
        if (chooseIndex < items.size - 1) {
            chooseIndex++
            notifyDataSetChanged()
        }
    }

    /**
     * This does not redraw, so set it before submitting the list or notify afterwards.
     */
    fun setChooseIndex(chooseIndex: Int) {
        this.chooseIndex = chooseIndex
    }


}
