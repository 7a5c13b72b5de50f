/*
 * Helpers for toasts and logging from a Context or Fragment, plus unit conversions on any Number
 * that forward to ScreenUtil.
 */
package com.zenrelor.xavi.weefine.ktx

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.zenrelor.xavi.weefine.utils.ScreenUtil

fun Context.showToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this,message,duration).show()
}
fun Context.log(message: String) {
    // Logs at error level under one fixed tag, the same tag as the context-free log below.
    Log.e("TTT",message)
}
fun log(message: String) {
    Log.e("TTT",message)
}

fun Fragment.showToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this.activity,message,duration).show()
}

/**
 * The Number is converted to Float first, so 16.dp2px(context) passes 16f to ScreenUtil.
 */
fun Number.dp2px(context: Context) = ScreenUtil.dp2px(context,this.toFloat())
fun Number.px2dp(context: Context) = ScreenUtil.px2dp(context,this.toFloat())
fun Number.sp2px(context: Context) = ScreenUtil.sp2px(context,this.toFloat())
fun Number.px2sp(context: Context) = ScreenUtil.px2sp(context,this.toFloat())
