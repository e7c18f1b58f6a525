/*
 * More mortgage-screen helpers: ButtonBinder hands a ClickAction to bindClick unwrapped,
 * InputValidator.isNumeric reuses the core pattern of digits with an optional fraction, and
 * TabHolder forwards to this package's StatusBarHelper.
 */
package app.common.util

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import app.util.common.ClickBinder

object ButtonBinder {
    interface ClickAction : ClickBinder.Listener

    fun bindClick(view: View, action: ClickAction) = ClickBinder.bindClick(view, action)
}

object InputValidator {
    fun isNumeric(text: String): Boolean = app.common.core.InputValidator.isValidNumber(text)
}

object TabHolder {
    fun bind(activity: Activity, view: RelativeLayout) = StatusBarHelper.setPaddingTop(activity, view)
    fun update(activity: Activity, dark: Boolean) = StatusBarHelper.setDarkMode(activity, dark)
}
