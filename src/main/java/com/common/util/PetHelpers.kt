/*
 * Thin forwarders with no state of their own. Clicks go to ClickBinder, toast text goes to
 * ToastUtil, preference reads and writes go to SpUtils, and status bar padding and dark mode go to
 * StatusBarHelper. setupBar always asks for dark mode.
 */
package com.common.util

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.RelativeLayout
import app.common.util.StatusBarHelper
import app.common.util.ToastUtil
import app.util.common.ClickBinder
import com.sc.clear.pattern.App
import common.tools.utils.SpUtils

object ClickUtil {
    interface OnClickAction : ClickBinder.Listener

    fun bind(view: View, action: OnClickAction) = ClickBinder.bindClick(view, action)
}

object DialogHelper {
    fun show(text: String) = ToastUtil.show(text)
}

object EmitStepF {
    fun getBoolean(key: String): Boolean = SpUtils.getBoolean(key)
    fun getString(key: String): String? = SpUtils.getString(key)
    fun put(key: String, value: Any?) = SpUtils.put(key, value)
}

object ScreenUtil {
    fun fitTopBar(activity: Activity, view: RelativeLayout) = StatusBarHelper.setPaddingTop(activity, view)
    fun setupBar(activity: Activity) = StatusBarHelper.setDarkMode(activity, true)
}

object app {
    /**
     * This is true only when an active network exists and reports itself connected. With no active
     * network the chain yields null, which is not equal to true.
     */
    fun isNetworkConnected(): Boolean =
        (App.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
}
