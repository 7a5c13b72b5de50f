package com.zenrelor.xavi.weefine.bean

/**
 * Declaration order fixes each constant's ordinal, so reordering changes ordinals.
 */
enum class ShowType {
    //文字类型
    STR,
    //图片类型
    IMG,
    //seekbar格式1 特色效果
    SEEKBAR_SPECIALITY,
    //seekbar格式2 apply模式
    SEEKBAR_APPLE
}
