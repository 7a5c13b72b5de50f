package com.zenrelor.xavi.weefine.enumType

enum class VideoFormat(
    //fileName: 文件后缀名
    val intValue: Int, val fileName: String,
    val vFormat: Int, val mimeType: String,
) {

    /**
     * vFormat does not follow intValue order (WEBM is 1, 3GP is 2), so keep both values as given.
     */
    VideoFormatMP4(0, "mp4", 0, "video/mp4"),
    VideoFormat3GP(1, "3gp", 2, "video/3gpp"),
    VideoFormatHELE(2, "hele", 3, "video/mp4"),
    VideoFormatWEBM(3, "webm", 1, "video/webm"),
}
