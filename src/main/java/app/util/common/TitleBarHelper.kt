/*
 * setTitleBar hands the title bar to StatusBarHelper.setPaddingTop, and setLightMode forwards its
 * flag to StatusBarHelper.setDarkMode.
 */
package app.util.common

import android.app.Activity
import android.view.View
import app.common.util.StatusBarHelper

object TitleBarHelper {
    fun setTitleBar(activity: Activity, titleBar: View) = StatusBarHelper.setPaddingTop(activity, titleBar)
    fun setLightMode(activity: Activity, light: Boolean) = StatusBarHelper.setDarkMode(activity, light)
}
