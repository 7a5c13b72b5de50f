/*
 * Groups QianLog entries under an id with start and end times; every field defaults to zero or
 * empty.
 */
package com.zenrelor.xavi.weefine.bean

import java.util.ArrayList

data class QianListEntity(
    var id: Long = 0,
    var startTime: Long = 0L,
    var endTime: Long = 0L,
    var log: ArrayList<QianLog> = arrayListOf()
)
