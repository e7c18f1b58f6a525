/*
 * Shows a two-button confirmation built from four caller-supplied strings and passes the button
 * taps to an optional ConfirmListener. The strings are copied into the views in initViews, and the
 * taps only notify the listener; nothing in this class dismisses the dialog.
 */
package app.ui.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView

import com.sc.clear.pattern.R

import app.util.dialog.DialogHelper

/**
 * 确认对话框
 */
class ConfirmDialog(mContext: Context, var title: String, var content: String, var commit: String, var cancel: String) : BaseDialog(mContext) {

    interface ConfirmListener {
        fun onConfirm()
        fun onCancel()
    }

    @JvmField
    var listener: ConfirmListener? = null

    fun setListener(confirmListener: ConfirmListener) {
        listener = confirmListener
    }

    fun currentListener(): ConfirmListener? {
        return listener
    }

    public override fun initViews() {
        // With no listener set, both taps do nothing, and neither handler closes the dialog.
        DialogHelper.bindClick(findViewById<TextView>(R.id.tv_sure)) { listener?.onConfirm() }
        DialogHelper.bindClick(findViewById<TextView>(R.id.tv_cancel)) { listener?.onCancel() }

        // Reassigning title, content, commit or cancel after this point doesn't change the views,
        // because they are only read here.
        findViewById<TextView>(R.id.tv_title).setText(title)
        findViewById<TextView>(R.id.tv_content).setText(content)
        findViewById<TextView>(R.id.tv_sure).setText(commit)
        findViewById<TextView>(R.id.tv_cancel).setText(cancel)

        DialogHelper.attach(getHostContext() as Activity, findViewById<FrameLayout>(R.id.fl_g_a), 1)
    }

    override fun getDimAmount(): Float {
        return 0.8f
    }

    override fun getInAnimator(): AnimatorSet? {
        return null
    }

    override fun getOutAnimator(): AnimatorSet? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_confirm
    }
}
