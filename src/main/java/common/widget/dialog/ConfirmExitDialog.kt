package common.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import com.sc.clear.pattern.R

/** Asks before leaving a running job: "退出" calls onCancel (leave), "继续" calls onConfirm (stay). */
open class ConfirmExitDialog(context: Context) : Dialog(context) {
    abstract class OnActionListener {
        abstract fun onCancel()
        abstract fun onConfirm()
    }

    private var listener: OnActionListener? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_confirm_exit)
        findViewById<View>(R.id.tv_dialog_leave).setOnClickListener { dismiss(); listener?.onCancel() }
        findViewById<View>(R.id.tv_dialog_stay).setOnClickListener { dismiss(); listener?.onConfirm() }
    }

    fun setOnActionListener(l: OnActionListener) {
        listener = l
    }
}
