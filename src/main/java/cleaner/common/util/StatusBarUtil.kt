/*
 * fitStatusBar calls StatusBarHelper.setPaddingTop on the view, and setLightStatusBar passes its
 * flag to StatusBarHelper.setDarkMode.
 */
package cleaner.common.util

import android.app.Activity
import android.view.View
import app.common.util.StatusBarHelper

object StatusBarUtil {
    fun fitStatusBar(activity: Activity, view: View) = StatusBarHelper.setPaddingTop(activity, view)
    fun setLightStatusBar(activity: Activity, dark: Boolean) = StatusBarHelper.setDarkMode(activity, dark)
}
