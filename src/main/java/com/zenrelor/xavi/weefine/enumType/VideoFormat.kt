package com.zenrelor.xavi.weefine.enumType

import android.media.MediaMuxer

enum class VideoFormat(
    //extension: 文件后缀名
    val intValue: Int, val extension: String,
    val vFormat: Int, val mimeType: String,
) {

    /**
     * vFormat is the MediaMuxer.OutputFormat handed to the recorder; it does not follow intValue order.
     */
    VideoFormatMP4(0, "mp4", MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4, "video/mp4"),
    VideoFormat3GP(1, "3gp", MediaMuxer.OutputFormat.MUXER_OUTPUT_3GPP, "video/3gpp"),
    VideoFormatHELE(2, "hele", MediaMuxer.OutputFormat.MUXER_OUTPUT_HEIF, "video/mp4"),
    VideoFormatWEBM(3, "webm", MediaMuxer.OutputFormat.MUXER_OUTPUT_WEBM, "video/webm"),
}
