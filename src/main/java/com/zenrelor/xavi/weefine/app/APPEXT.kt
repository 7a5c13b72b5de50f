/*
 * Turns a stream of depth readings into dive sessions stored through DBUtils.
 * App.instance.nextQianStartTime holds the state: a value of 0 or less means no session is open,
 * and a positive value is the open session's start time in milliseconds. A positive depth with no
 * session opens one and logs the first reading. A depth of 0 or less ends the open session and
 * logs that reading, and further positive depths append logs to the last session. A depth of 0 or
 * less with no session open does nothing, so readings must arrive in order.
 */
package com.zenrelor.xavi.weefine.app

import com.zenrelor.xavi.weefine.bean.DeviceSensorInfo
import com.zenrelor.xavi.weefine.bean.QianListEntity
import com.zenrelor.xavi.weefine.bean.QianLog
import com.zenrelor.xavi.weefine.utils.DBUtils
import java.util.ArrayList

fun startQianLog(depth: Float, sensorInfo: DeviceSensorInfo) {
        if(App.instance.nextQianStartTime <= 0 && depth > 0) {
            // diveStartTime is stored in seconds, while nextQianStartTime uses milliseconds.
            sensorInfo.diveStartTime = (System.currentTimeMillis() / 1000).toInt()
            App.instance.nextQianStartTime = System.currentTimeMillis()
            val qianListEntity = QianListEntity(
                0,
                App.instance.nextQianStartTime,
                0,
                ArrayList()
            )
            val id = DBUtils.addNewQian(qianListEntity)
            // A negative id is treated as a failed insert, and no log is written for it.
            if (id >= 0) {
                //添加一条记录　当前时间 深度
                val qianLog = QianLog(0,id,System.currentTimeMillis(),depth)
                DBUtils.addNewLog(qianLog)
            }
        }else if(App.instance.nextQianStartTime > 0 && depth <= 0){
            sensorInfo.diveStartTime = 0
            val qianListEntity = DBUtils.lastQian
            if(qianListEntity != null){
                qianListEntity.endTime = System.currentTimeMillis()
                // Passes the finished session back to addNewQian and tags the closing log with the
                // id it returns.
                val id = DBUtils.addNewQian(qianListEntity)
                if (id >= 0) {
                    //添加一条记录　当前时间 深度
                    val qianLog = QianLog(0,id,System.currentTimeMillis(),depth)
                    DBUtils.addNewLog(qianLog)
                }
            }
            // Cleared even when lastQian is null, so the next positive depth always opens a fresh
            // session.
            App.instance.nextQianStartTime = 0
        }else if(App.instance.nextQianStartTime > 0 && depth > 0){
            // If no last session exists, the reading is dropped.
            val qianListEntity = DBUtils.lastQian
            if(qianListEntity != null){
                val qianLog = QianLog(0,qianListEntity.id,System.currentTimeMillis(),depth)
                DBUtils.addNewLog(qianLog)
            }
        }
    }
