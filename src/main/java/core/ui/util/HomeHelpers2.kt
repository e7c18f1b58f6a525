package core.ui.util

import android.app.Activity
import android.view.View
import common.tools.utils.SpUtils

object ClickBinder {
    interface OnClickListener : app.util.common.ClickBinder.OnClickListener

    fun bindClick(view: View, l: OnClickListener) = app.util.common.ClickBinder.bind(view, l)
}

object EmitStepF {
    fun putBoolean(key: String, value: Boolean) = SpUtils.put(key, value)
    fun getBoolean(key: String) = SpUtils.getBoolean(key)
}

object HomeTopBar {
    fun applyStyle(activity: Activity, view: View) = app.common.util.StatusBarHelper.setup(activity, view)
}
