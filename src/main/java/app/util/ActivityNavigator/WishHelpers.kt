/*
 * Small forwarding objects for the wish screens. They give today's date as numbers, set up the
 * status bar, bind clicks, show toasts, and read or write int prefs through SpUtils. They also
 * read the wall-clock time in epoch milliseconds. Each one passes its call to a shared helper
 * without adding any logic.
 */
package app.util.ActivityNavigator

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import app.common.util.StatusBarHelper
import app.common.util.ToastUtil
import common.tools.utils.SpUtils
import java.util.Calendar

/**
 * Calendar.MONTH counts from 0, hence the +1, so March gives 3. The array is always built, even
 * though the return type allows null.
 */
object DateDefaults {
    /** Today as [year, month (1-12), day]. */
    fun defaults(): IntArray? = Calendar.getInstance().run { intArrayOf(get(Calendar.YEAR), get(Calendar.MONTH) + 1, get(Calendar.DAY_OF_MONTH)) }
}

object StepHolder {
    fun bindTop(activity: Activity, view: RelativeLayout) = StatusBarHelper.setPaddingTop(activity, view)
    /**
     * Always asks StatusBarHelper for dark mode; callers cannot choose light.
     */
    fun setup(activity: Activity) = StatusBarHelper.setDarkMode(activity, true)
}

object ClickBinder {
    /**
     * Extends the common ClickBinder.Listener, so bind can pass it straight to
     * ClickBinder.bindClick.
     */
    interface Listener : app.util.common.ClickBinder.Listener

    fun bind(view: View, l: Listener) = app.util.common.ClickBinder.bindClick(view, l)
}

object ToastUtils {
    fun showToast(text: String) = ToastUtil.showToast(text)
}

object EmitStepF {
    fun getInt(key: String): Int = SpUtils.getInt(key)
    fun putInt(key: String, value: Int) = SpUtils.put(key, value)
}

object TimeUtils {
    fun getCurrentTime(): Long = System.currentTimeMillis()
}
