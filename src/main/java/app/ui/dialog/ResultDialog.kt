/*
 * A BaseDialog that shows R.layout.dialog_result. Its sure button calls dismiss, so any out
 * animator runs before the dialog closes.
 */
package app.ui.dialog

import android.app.Activity
import android.widget.TextView
import app.util.dialog.DialogHelper
import com.sc.clear.pattern.R

/** "清理完成": shown after files were removed. */
open class ResultDialog(activity: Activity) : BaseDialog(activity) {
    override fun getLayoutId(): Int = R.layout.dialog_result
    override fun initViews() = DialogHelper.bindClick(findViewById<TextView>(R.id.tv_sure)) { dismiss() }
}
