package common.tools.utils

import android.app.Activity
import android.view.View
import app.common.util.StatusBarHelper

/**
 * Forwards to StatusBarHelper: top padding for a view, and dark status bar mode turned on or off.
 */
object StatusBarUtils {
    fun setTitleBarPadding(activity: Activity, view: View) = StatusBarHelper.setPaddingTop(activity, view)
    fun setDarkFont(activity: Activity, dark: Boolean) = StatusBarHelper.setDarkMode(activity, dark)
}
