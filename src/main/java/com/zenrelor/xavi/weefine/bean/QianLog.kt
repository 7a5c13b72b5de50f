/*
 * One record with its own id, a parent id, a time and a depth, all defaulting to zero.
 */
package com.zenrelor.xavi.weefine.bean

data class QianLog(
    var id: Long = 0,
    var parent: Long = 0,
    var time: Long = 0,
    var depth: Float = 0f,
)
