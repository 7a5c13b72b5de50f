package com.zenrelor.xavi.weefine.bean

enum class MenuType {
    NORMAL, // 普通
    VIDEO_SET, // 视频设置
    PHOTO_SET, // 拍照设置
    COMM_SET, // 通用设置
    SYSTEM_SET, // 系统设置
    FOCAL_LENGTH_SET,//焦距设置
    CAMERA_FILTER//滤镜
}
