package common.ui.util

import android.app.Activity
import android.view.View

object StatusBarHelper {
    fun setStatusBarPadding(activity: Activity, view: View) = app.common.util.StatusBarHelper.setPaddingTop(activity, view)

    fun applyStatusBar(activity: Activity) = app.common.util.StatusBarHelper.setDarkMode(activity, true)
}
