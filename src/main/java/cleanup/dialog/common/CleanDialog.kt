/*
 * Adapts ConfirmExitDialog's OnActionListener: its onCancel calls Listener.onCancel, and its
 * onConfirm calls Listener.onDismiss.
 */
package cleanup.dialog.common

import android.app.Activity
import common.widget.dialog.ConfirmExitDialog

class CleanDialog(activity: Activity) : ConfirmExitDialog(activity) {
    interface Listener {
        fun onCancel()
        fun onDismiss()
    }

    fun setListener(l: Listener) = setOnActionListener(object : OnActionListener() {
        override fun onCancel() = l.onCancel()
        override fun onConfirm() = l.onDismiss()
    })
}
