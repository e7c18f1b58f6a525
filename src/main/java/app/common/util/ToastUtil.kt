/*
 * Short toasts on the application context from App.instance; showToast is show under another name.
 */
package app.common.util

import android.widget.Toast
import com.sc.clear.pattern.App

object ToastUtil {
    fun show(text: String) = Toast.makeText(App.instance, text, Toast.LENGTH_SHORT).show()
    fun showToast(text: String) = show(text)
}
