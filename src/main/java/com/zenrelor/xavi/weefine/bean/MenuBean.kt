/*
 * Menu entry data: title, description, an icon defaulting to 0, and its SettingBean list.
 */
package com.zenrelor.xavi.weefine.bean

import java.util.ArrayList

data class MenuBean(
    val title: String,
    val des: String,
    val icon: Int = 0,
    val settings: ArrayList<SettingBean>
)
