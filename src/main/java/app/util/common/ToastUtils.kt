/*
 * showShort forwards the text unchanged to app.common.util.ToastUtil.show.
 */
package app.util.common

import app.common.util.ToastUtil

object ToastUtils {
    fun showShort(text: String) = ToastUtil.show(text)
}
