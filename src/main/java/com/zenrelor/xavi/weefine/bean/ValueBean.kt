/*
 * Holds one entry of SettingBean.values: an untyped value plus its display string.
 */
package com.zenrelor.xavi.weefine.bean

data class ValueBean(
    //传递值
    val value: Any,
    //显示值
    val showValue: String
)
