/*
 * Shows and hides a single loading dialog through extension functions on activities and fragments,
 * and tints its spinner with a stored color. A show call builds the dialog only when none is held,
 * so a later call with another message keeps the first text. The dismiss calls drop the dialog so
 * the next show builds a fresh one. getColor reads an int under the key "color" from the default
 * shared preferences and falls back to the theme's primary color.
 */
package com.zenrelor.xavi.weefine.ext

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.preference.PreferenceManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.zenrelor.xavi.weefine.R

/**
 * One dialog is shared by every activity and fragment, and any dismiss clears it.
 */
private var loadingDialog: MaterialDialog? = null


fun AppCompatActivity.showLoadingExt(message: String = "请求网络中") {
    if (!isFinishing) {
        //显示弹框
        if (loadingDialog == null) {
            loadingDialog = MaterialDialog(this)
                .cancelable(true)
                .cancelOnTouchOutside(false)
                .cornerRadius(12f)
                .customView(R.layout.layout_custom_progress_dialog_view)
                .lifecycleOwner(this)
                // Let go however it is dismissed, also with its destroyed screen, so never shown again.
                .onDismiss { if (loadingDialog == it && !it.isShowing) loadingDialog = null }

            loadingDialog?.getCustomView()?.run {
                findViewById<TextView>(R.id.loading_tips).text = message
                findViewById<ProgressBar>(R.id.progressBar).indeterminateTintList =
                    getOneColorStateList(this@showLoadingExt)
            }
        }
        // This also runs for a reused dialog, so repeated calls just show the existing one.
        loadingDialog?.show()
    }
}

fun getOneColorStateList(context: Context): ColorStateList {
    // A single empty state set matches every view state, so the spinner uses one color in all
    // states.
    return ColorStateList(
        arrayOf(IntArray(0)),
        intArrayOf(getColor(context))
    )
}

fun getColor(context: Context): Int {
    val sp = PreferenceManager.getDefaultSharedPreferences(context)
    val def = ContextCompat.getColor(context, R.color.colorPrimary)
    val result = sp.getInt("color", def)
    // A stored value is kept only when it is 0 or fully opaque (alpha 255, e.g. 0xFF2196F3); a
    // translucent value such as 0x802196F3 falls back to colorPrimary.
    return if (result == 0 || Color.alpha(result) == 255) result else def
}

fun Fragment.showLoadingExt(message: String = "请求网络中") {
    // activity is checked first because requireActivity throws when the fragment is detached.
    if (activity != null && !requireActivity().isFinishing) {
        //显示弹框
        if (loadingDialog == null) {
            loadingDialog = MaterialDialog(requireActivity())
                .cancelable(true)
                .cancelOnTouchOutside(false)
                .cornerRadius(12f)
                .customView(R.layout.layout_custom_progress_dialog_view)
                .lifecycleOwner(this)
                // Let go however it is dismissed, also with its destroyed screen, so never shown again.
                .onDismiss { if (loadingDialog == it && !it.isShowing) loadingDialog = null }

            loadingDialog?.getCustomView()?.run {
                findViewById<TextView>(R.id.loading_tips).text = message
                findViewById<ProgressBar>(R.id.progressBar).indeterminateTintList =
                    getOneColorStateList(requireActivity())
            }
        }
        loadingDialog?.show()
    }
}

fun Activity.dismissLoadingExt() {
    // When no dialog is held, dismiss is skipped and the field stays null.
    loadingDialog?.dismiss()
    loadingDialog = null
}

fun Fragment.dismissLoadingExt() {
    loadingDialog?.dismiss()
    loadingDialog = null
}
