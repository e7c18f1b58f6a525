package core.ui.common.widget.dialog.base.delete

import android.app.Activity
import android.app.AlertDialog

/** Asks before a delete; "删除" calls the listener. */
class DeleteDialog(private val activity: Activity) {
    interface OnDeleteListener { fun delete() }

    private var listener: OnDeleteListener? = null

    fun setOnDeleteListener(l: OnDeleteListener) { listener = l }

    fun show() {
        AlertDialog.Builder(activity).setMessage("确定删除吗？").setNegativeButton("取消", null)
            .setPositiveButton("删除") { _, _ -> listener?.delete() }.show()
    }
}
