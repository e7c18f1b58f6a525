/*
 * Fits screens to the status bar: setPaddingTop sets a view's top padding to the bar's height, and
 * setDarkMode flips one decor-view flag.
 */
package app.common.util

import android.app.Activity
import android.os.Build
import android.view.View

object StatusBarHelper {
    /** Pads the title bar by the status-bar height (the screens draw under a transparent status bar). */
    fun setPaddingTop(activity: Activity, view: View) {
        // The dimen is looked up by name in the platform's resources; an id of 0 means not found,
        // and the top padding then becomes 0.
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        val height = if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
        // The old top padding is replaced, not added to, so repeated calls do not stack.
        view.setPadding(view.paddingLeft, height, view.paddingRight, view.paddingBottom)
    }

    /** Dark status-bar icons when [dark], light ones otherwise. */
    fun setDarkMode(activity: Activity, dark: Boolean) {
        // The light-status-bar flag exists from API 23 (M); below that the call does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val decor = activity.window.decorView
        // Only that one flag is set or cleared; other system UI flags keep their values.
        decor.systemUiVisibility = if (dark) decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    fun setup(activity: Activity, view: View) = setPaddingTop(activity, view)
}
