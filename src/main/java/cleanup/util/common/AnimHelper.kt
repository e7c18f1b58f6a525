package cleanup.util.common

import android.app.Activity
import android.view.View
import app.common.util.StatusBarHelper

/** Status bar: pads the title bar, sets the icon mode. */
object AnimHelper {
    fun start(activity: Activity, view: View) = StatusBarHelper.setPaddingTop(activity, view)
    fun setActive(activity: Activity, dark: Boolean) = StatusBarHelper.setDarkMode(activity, dark)
}
