/*
 * setup ends in StatusBarHelper.setPaddingTop, which replaces the bar's top padding with the
 * status-bar height.
 */
package app.common.util

import android.app.Activity
import android.view.View

object TitleBarHelper {
    fun setup(activity: Activity, titleBar: View) = StatusBarHelper.setup(activity, titleBar)
}
