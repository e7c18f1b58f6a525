/*
 * Wraps ConfirmDialog for file deletion: either button dismisses it, and only confirm goes on to
 * run the block.
 */
package app.helper.dialog

import android.app.Activity
import app.ui.dialog.ConfirmDialog

object DialogHelper {
    /** Asks whether to delete the [count] selected files; "删除" runs the block. */
    fun confirmDelete(activity: Activity, count: Int, block: () -> Unit) {
        val dialog = ConfirmDialog(activity, "删除文件", "确定删除选中的${count}个文件吗？", "删除", "取消")
        dialog.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onConfirm() {
                // Dismissing first means the block runs with the dialog already closing.
                dialog.dismiss()
                block()
            }

            override fun onCancel() = dialog.dismiss()
        })
        dialog.show()
    }
}
