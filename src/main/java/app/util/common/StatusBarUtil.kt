/*
 * Hands the activity and view to StatusBarHelper.setPaddingTop, and the dark flag unchanged to
 * StatusBarHelper.setDarkMode.
 */
package app.util.common

import android.app.Activity
import android.view.View
import app.common.util.StatusBarHelper

object StatusBarUtil {
    fun applyPadding(activity: Activity, view: View) = StatusBarHelper.setPaddingTop(activity, view)
    fun setStatusBarDark(activity: Activity, dark: Boolean) = StatusBarHelper.setDarkMode(activity, dark)
}
