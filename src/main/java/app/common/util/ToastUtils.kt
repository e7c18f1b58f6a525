/*
 * showToast forwards to ToastUtil, which shows a short toast.
 */
package app.common.util

object ToastUtils {
    fun showToast(text: String) = ToastUtil.showToast(text)
}
