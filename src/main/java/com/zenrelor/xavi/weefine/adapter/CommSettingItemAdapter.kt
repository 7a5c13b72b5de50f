/*
 * Draws a vertical menu of SettingBean rows and keeps one row highlighted, which up() and down()
 * move. Each row shows the bean's icon, and then either text or an image taken from the value at
 * the bean's own chooseIndex, depending on showType. The highlight lives in the adapter's
 * chooseIndex, where -1 means nothing is highlighted. dismiss() clears it, and getChooseMenu()
 * returns the highlighted bean only while that index lies inside items. The item width is stored
 * in pixels and reported with 20 dp added.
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
import com.zenrelor.xavi.weefine.app.App
import com.zenrelor.xavi.weefine.bean.SettingBean
import com.zenrelor.xavi.weefine.bean.ShowType
import com.zenrelor.xavi.weefine.bean.ValueBean
import com.zenrelor.xavi.weefine.utils.DpPxUtils

class CommSettingItemAdapter : BaseQuickAdapter<SettingBean, QuickViewHolder>() {

    /**
     * Starts at -1. The first down() on a non-empty list moves it to row 0, while up() never takes
     * it below 0, so only dismiss() brings back -1.
     */
    private var chooseIndex: Int = -1
    /**
     * Defaults to 89 dp converted to pixels through the application context.
     */
    private var itemWidth: Int = DpPxUtils.dp2Px(App.instance,89)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: SettingBean?) {
        val linItem = holder.getView<LinearLayout>(R.id.lin_item)
        val imgLeft = holder.getView<ImageView>(R.id.img_left)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val imgName = holder.getView<ImageView>(R.id.img_name)
        imgLeft.setImageResource(item!!.icon)
        when(item.showType){
            ShowType.STR -> {
                imgName.setImageResource(0)
                imgName.visibility = View.GONE
                tvName.visibility = View.VISIBLE
                // The bean's own chooseIndex picks which value to display and must be a valid
                // index into values, since this branch has no size check.
                tvName.text = item.values[item.chooseIndex].showValue
            }
            ShowType.IMG -> {
                tvName.text = ""
                imgName.visibility = View.VISIBLE
                tvName.visibility = View.GONE
                // For IMG rows, showValue holds a drawable resource id written as decimal text, so
                // it is parsed with toInt() before use.
                imgName.setImageResource(item.values[item.chooseIndex].showValue.toInt())
            }
            ShowType.SEEKBAR_SPECIALITY,ShowType.SEEKBAR_APPLE -> {
                imgName.setImageResource(0)
                // INVISIBLE keeps the image's space in the layout, unlike the GONE used by STR. An
                // empty values list shows "-" instead of indexing.
                imgName.visibility = View.INVISIBLE
                tvName.visibility = View.VISIBLE
                if(item.values.size <= 0){
                    tvName.text = "-"
                }else{
                    tvName.text = item.values[item.chooseIndex].showValue
                }
            }
            else -> {}
        }
        // Compares the adapter position with the adapter's chooseIndex, not the bean's. The else
        // branch clears the background so recycled views do not keep an old highlight.
        if(position == chooseIndex){
            linItem.setBackgroundResource(R.drawable.sp_choose_item_bg)
        }else{
            linItem.setBackgroundResource(0)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_comm_set_item, parent)
    }

    fun up(){
        if(chooseIndex > 0){
            chooseIndex--
            notifyDataSetChanged()
        }
    }

    fun isCanOk():Boolean{
        return chooseIndex != -1
    }
    fun down(){
        if(chooseIndex < (items.size - 1)){
            chooseIndex++
            notifyDataSetChanged()
        }
    }

    fun getChooseMenu():SettingBean?{
        if(chooseIndex >= 0 && chooseIndex < items.size){
            return items[chooseIndex]
        }
        return null
    }

    /**
     * Does not call notifyDataSetChanged, so a highlighted row stays drawn until the list is next
     * rebound.
     */
    fun dismiss(){
        chooseIndex = -1
    }

    fun isChoose():Boolean{
        return chooseIndex != -1
    }

    fun setItemWidth(width : Int){
        itemWidth = width
    }

    fun getItemWidth():Int{
        // With the default width, this returns the pixel size of 89 dp plus 20 dp, which is 109
        // dp.
        return itemWidth + DpPxUtils.dp2Px(context,20)
    }
}
