/*
 * Forwards to StatusBarHelper: top padding for a view, and dark status bar mode turned on or off.
 */
package common.core.utils

import android.app.Activity
import android.view.View
import app.common.util.StatusBarHelper

object StatusBarUtils {
    fun fitStatusBar(activity: Activity, view: View) = StatusBarHelper.setPaddingTop(activity, view)
    fun setStatusBarMode(activity: Activity, dark: Boolean) = StatusBarHelper.setDarkMode(activity, dark)
}
