/*
 * Adapts ConfirmExitDialog's OnActionListener to a small Kotlin Listener, passing its cancel and
 * confirm callbacks straight through to the one given.
 */
package app.ui.common

import android.app.Activity
import common.widget.dialog.ConfirmExitDialog

class ExitDialog(activity: Activity) : ConfirmExitDialog(activity) {
    interface Listener {
        fun onConfirm()
        fun onCancel()
    }

    fun setListener(l: Listener) = setOnActionListener(object : OnActionListener() {
        override fun onCancel() = l.onCancel()
        override fun onConfirm() = l.onConfirm()
    })
}
