package com.zenrelor.xavi.weefine.constant

import android.util.Size

object Constant {
    /**
     * Each size is width by height in landscape, all at 16:9.
     */
    val highSize = Size(3840, 2160)//4k
    val middleSize = Size(2560, 1440)//2k
    val lowSize = Size(1920, 1080)//1080p

    val applyModeStep = 20//apply模式 步长
}
