/*
 * Models one setting whose current value is values[chooseIndex]; an empty values list yields null.
 */
package com.zenrelor.xavi.weefine.bean

data class SettingBean(
    val icon: Int,
    val name: String,
    //设置项
    val setType: SetType,
    //显示类型   文字类型，图片类型，seekbar格式1 特色效果，seekbar格式2 apply模式
    val showType: ShowType,
    //当前拥有值的下标
    var chooseIndex: Int = 0,
    //默认值下标
    var defaultIndex: Int = 0,
    //值数组
    val values: ArrayList<ValueBean>
) {

    fun getCurrentValue(): ValueBean? {
        if (values.size == 0) {
            return null
        }
        // chooseIndex must stay within values, or ArrayList throws IndexOutOfBoundsException.
        return values[chooseIndex]
    }
}
