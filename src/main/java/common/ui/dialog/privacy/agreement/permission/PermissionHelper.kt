/*
 * Shows a consent dialog that back and outside taps cannot dismiss, so the user must press a
 * button. The positive button calls onGranted, and the negative one calls onDenied.
 */
package common.ui.dialog.privacy.agreement.permission

import android.app.Activity
import android.app.AlertDialog

/** The consent prompt: the user agreement and privacy policy, agree or refuse. */
object PermissionHelper {
    interface Callback {
        fun onGranted()
        fun onDenied()
    }

    fun request(activity: Activity, callback: Callback) {
        AlertDialog.Builder(activity)
            .setTitle("用户协议和隐私政策")
            .setMessage("请您阅读并同意《用户协议》和《隐私政策》后开始使用本应用。")
            .setCancelable(false)
            .setPositiveButton("同意") { _, _ -> callback.onGranted() }
            .setNegativeButton("不同意") { _, _ -> callback.onDenied() }
            .show()
    }
}
