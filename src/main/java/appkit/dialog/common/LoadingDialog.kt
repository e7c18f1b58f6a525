/*
 * A themed dialog with the dialog_revoke layout and a cancel and a confirm button. Cancel only
 * closes it. Confirm tells the listener first and then closes.
 */
package appkit.dialog.common

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.sc.clear.pattern.R

/** Asks whether to revoke the consent to the agreements. */
class LoadingDialog(activity: Activity) : Dialog(activity, R.style.DialogTheme) {
    interface OnConfirmListener { fun onConfirm() }

    private var listener: OnConfirmListener? = null

    init {
        setContentView(R.layout.dialog_revoke)
        findViewById<View>(R.id.tv_revoke_cancel).setOnClickListener { dismiss() }
        // With no listener set, confirm just closes the dialog.
        findViewById<View>(R.id.tv_revoke_sure).setOnClickListener { listener?.onConfirm(); dismiss() }
    }

    /**
     * Only one listener is kept; each call replaces the one before.
     */
    fun setListener(l: OnConfirmListener) { listener = l }
}
