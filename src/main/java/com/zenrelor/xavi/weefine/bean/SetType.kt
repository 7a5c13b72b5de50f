package com.zenrelor.xavi.weefine.bean

/**
 * Used as CameraParam.setType to tell which setting a parameter map belongs to.
 */
enum class SetType {
    VIDEO_RESOLUTION_TYPE,//视频分辨率选择
    VIDEO_SOUND_TYPE,//视频音频选择
    VIDEO_FORMAT_TYPE,//视频格式选择

    PHOTO_RESOLUTION_TYPE,//拍照分辨率选择
    PHOTO_CONTINUOUS_TYPE,//连拍设置
    PHOTO_PREVIEW_TYPE,//照片预览
    PHOTO_FORMAT_TYPE,//照片格式选择
    PHOTO_QIANSHUI_LOG,//潜水记录

    SYS_LANGUAGE_TYPE,//语言选择
    SYS_LEAKAGE_TYPE,//漏水检测
    SYS_BLEINFO_TYPE,//溫度換算
    SYS_CAMERA_SLEEP_TYPE,//相机休眠
    SYS_WATERMARK_TYPE,//水印设置
    SYS_VERSION_TYPE,//版本

    //add for camera setting
    CAMERA_TYPE,
    APP_MODE,
    FOCUS_MODE,
    CAMERA_VIEW_RATIO,
    CAMERA_FLASH_MODE,
    CAMERA_ANTI_SHAKE,
    CAMERA_VALUE_EXPOSURE,
    CAMERA_VALUE_ISO,
    CAMERA_VALUE_F,
    CAMERA_VALUE_ZOOM,
    CAMERA_VALUE_WB,
    CAMERA_VALUE_MOHU,
    CAMERA_VALUE_BAOHE,
    CAMERA_VALUE_SEDIAO,
    CAMERA_VALUE_GAOGUANG,
    CAMERA_VALUE_YINYING,

    /**
     * MenuType also has a CAMERA_FILTER; the two are separate enums and never compare equal.
     */
    CAMERA_ZOOM,//相机焦距
    CAMERA_FILTER//滤镜
}
