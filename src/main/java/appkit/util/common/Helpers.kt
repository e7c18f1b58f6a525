/*
 * Small helpers for the app: the version name from PackageManager for the app's own package, the
 * channel, click binding, a status bar setup and a toast. They also compare dotted version
 * strings.
 */
package appkit.util.common

import android.app.Activity
import android.content.Context
import android.view.View
import com.sc.clear.pattern.App

object AppVersionUtils {
    fun getCurrentVersionName(): String = App.instance.packageManager.getPackageInfo(App.instance.packageName, 0).versionName
}

object ChannelHelper {
    fun get(context: Context) = common.util.tools.ChannelHelper.getChannel(context)
}

object ClickHelper {
    interface Listener { fun onClick() }

    fun setOnClick(view: View, l: Listener) = view.setOnClickListener { l.onClick() }
}

object StatusBarHelper {
    fun setup(activity: Activity, view: View) = app.common.util.StatusBarHelper.setup(activity, view)
}

object ToastUtils {
    fun show(text: String) = app.common.util.ToastUtil.show(text)
}

object VersionHelper {
    /** Whether [server] is a later dotted version than [current], e.g. 1.0.10 > 1.0.9. */
    fun isNewer(current: String, server: String): Boolean {
        // Parts that are not numbers count as 0, so "1.0.beta" compares like "1.0.0".
        val a = current.split(".").map { it.toIntOrNull() ?: 0 }
        val b = server.split(".").map { it.toIntOrNull() ?: 0 }
        // Compares part by part, with missing parts read as 0. For 1.0.9 against 1.0.10, the third
        // part differs by 10−9=1, so the result is true. "1.0" against "1.0.0" has no difference
        // and gives false.
        for (i in 0 until maxOf(a.size, b.size)) {
            val d = b.getOrElse(i) { 0 } - a.getOrElse(i) { 0 }
            if (d != 0) return d > 0
        }
        return false
    }
}
