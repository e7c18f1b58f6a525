/*
 * fitLayout pads the view by the status-bar height, and init always asks for dark status-bar
 * icons.
 */
package app.common.util

import android.app.Activity
import android.view.View

object StatusBarUtil {
    fun fitLayout(activity: Activity, view: View) = StatusBarHelper.setPaddingTop(activity, view)
    fun init(activity: Activity) = StatusBarHelper.setDarkMode(activity, true)
}
