package app.common.util

import android.app.Activity
import android.view.View

/** Despite the name: the title-bar padding and status-bar mode of the screen. */
object AdManager {
    fun loadBanner(activity: Activity, titleBar: View) = StatusBarHelper.setPaddingTop(activity, titleBar)
    fun initAds(activity: Activity, dark: Boolean) = StatusBarHelper.setDarkMode(activity, dark)
}
