/*
 * Asks the user to confirm deleting the account, with wording chosen by type, and calls an
 * optional UnregisterListener on confirmation. Both buttons close the dialog; cancelling never
 * reaches the listener.
 */
package app.ui.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.text.Html
import android.widget.FrameLayout
import android.widget.TextView

import com.sc.clear.pattern.R

import app.util.dialog.DialogHelper

/**
 * 注销账号。
 */
class UnregisterDialog(context: Context, var type: Int) : BaseDialog(context) {

    interface UnregisterListener {
        fun onConfirm()
    }

    @JvmField
    var listener: UnregisterListener? = null

    fun setListener(unregisterListener: UnregisterListener) {
        listener = unregisterListener
    }

    fun currentListener(): UnregisterListener? {
        return listener
    }

    public override fun initViews() {
        DialogHelper.attach(getHostContext() as Activity, findViewById<FrameLayout>(R.id.fy_unregist_account), 1)
        // Type 1 replaces the title, the confirm text and the message. Any other type sets only
        // the message, so the title and the button keep the layout's text.
        if (type == 1) {
            findViewById<TextView>(R.id.tv_title).text = "确认注销"
            findViewById<TextView>(R.id.tv_sure).text = "确认"
            // Html.fromHtml turns the font tag into a coloured span, so only the warning phrase is
            // shown in the given colour.
            findViewById<TextView>(R.id.tv_content).text = Html.fromHtml("我们将<font color=\"#FF3E3E\">彻底删除你的相关信息，</font>一旦删除将不可恢复，请确认是否注销")
        } else {
            findViewById<TextView>(R.id.tv_content).text = Html.fromHtml("注销账号是<font color=\"#FF3E3E\">不可恢复的操作，</font>操作之前请确认与账号相关的服务均可进行妥善处理")
        }

        DialogHelper.bindClick(findViewById<TextView>(R.id.tv_sure)) {
            // The listener runs before dismiss, while the dialog is still showing.
            listener?.onConfirm()
            dismiss()
        }
        DialogHelper.bindClick(findViewById<TextView>(R.id.tv_cancel)) { dismiss() }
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
        return R.layout.dialog_del_account
    }
}
