package core.ui.util

import android.app.Activity
import android.view.View
import app.common.util.StatusBarHelper

object ScreenHelper {
    fun showBanner(activity: Activity, titleBar: View) = StatusBarHelper.setPaddingTop(activity, titleBar)
    fun setup(activity: Activity, dark: Boolean) = StatusBarHelper.setDarkMode(activity, dark)
}
