package core.util.kit

import android.app.Activity
import android.view.View

object StatusBarHelper {
    fun setTitlePadding(activity: Activity, view: View) = app.common.util.StatusBarHelper.setPaddingTop(activity, view)
    fun setDarkMode(activity: Activity, dark: Boolean) = app.common.util.StatusBarHelper.setDarkMode(activity, dark)
}
