/*
 * Every call asks ConnectivityManager, through App.instance, for the active network afresh;
 * nothing is cached.
 */
package app.common.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.sc.clear.pattern.App

object NetworkUtils {
    private fun active(): NetworkInfo? =
        (App.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo

    fun isConnected(): Boolean = active()?.isConnected == true

    fun networkType(): String {
        val info = active()
        return when {
            // No active network and one that is present but not connected give the same label; any
            // connected type other than WIFI falls into the last branch.
            info == null || !info.isConnected -> "无网络"
            info.type == ConnectivityManager.TYPE_WIFI -> "WIFI"
            else -> "移动网络"
        }
    }
}
