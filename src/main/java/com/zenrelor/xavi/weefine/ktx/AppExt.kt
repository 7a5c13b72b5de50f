/*
 * Builds and shows a cancelable MaterialDialog with a title, a message, a positive button and an
 * optional negative button, from either an activity or a fragment. Each version creates the
 * dialog, ties it to a lifecycle owner, fills it in and shows it at once. The top-level function
 * only forwards to the fragment extension.
 */
package com.zenrelor.xavi.weefine.ktx

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.zenrelor.xavi.weefine.R

fun AppCompatActivity.showMessage(
    message: String,
    title: String = getString(R.string.dialog_tips),
    positiveButtonText: String = getString(R.string.dialog_ok),
    positiveAction: (() -> Unit) = {},
    negativeButtonText: String = "",
    negativeAction : (() -> Unit) = {}
) {
    MaterialDialog(this@showMessage).apply {
        cancelable(true)
        // The activity itself is the lifecycle owner, so the dialog follows the activity's
        // lifecycle rather than a view's.
        lifecycleOwner(this@showMessage)
        title(text = title)
        message(text = message)
        positiveButton(text = positiveButtonText){positiveAction()}
        // The empty default label means a single-button dialog, so callers must pass a non-empty
        // label to get a negative button.
        if (negativeButtonText.isNotEmpty()) {
            negativeButton(text = negativeButtonText){negativeAction()}
        }
    }.show()
}

fun Fragment.showMessage(
    message: String,
    title: String = getString(R.string.dialog_tips),
    positiveButtonText: String = getString(R.string.dialog_ok),
    positiveAction: (() -> Unit) = {},
    negativeButtonText: String = "",
    negativeAction : (() -> Unit) = {}
) {
    // A fragment with no activity gets no dialog and no error.
    activity?.let { activity ->
        MaterialDialog(activity).apply {
            cancelable(true)
            // This uses the fragment's view lifecycle, so it needs the fragment's view to exist
            // when called.
            lifecycleOwner(viewLifecycleOwner)
            title(text = title)
            message(text = message)
            positiveButton(text = positiveButtonText){positiveAction()}
            if (negativeButtonText.isNotEmpty()) {
                negativeButton(text = negativeButtonText){negativeAction()}
            }
        }.show()
    }
}

/**
 * The same dialog as Fragment.showMessage, for callers that pass the fragment first. Its JVM
 * signature would equal that extension's, hence the JvmName.
 */
@JvmName("showFragmentMessage")
fun showMessage(
    fragment: Fragment,
    messageContent: String,
    title: String = fragment.getString(R.string.dialog_tips),
    positiveLabel: String = fragment.getString(R.string.dialog_ok),
    positiveAction: (() -> Unit) = {},
    negativeLabel: String = "",
    negativeAction : (() -> Unit) = {}
) {
    // The arguments are passed by position and keep the extension's parameter order.
    fragment.showMessage(messageContent, title, positiveLabel, positiveAction, negativeLabel, negativeAction)
}
