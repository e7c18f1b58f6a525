/*
 * Wraps a Kotlin lambda as a ClickBinder.OnClick so it can be used as a click handler. Also passes
 * an activity and container to app.helper.common.DialogHelper.showAd.
 */
package app.util.dialog

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import app.util.common.ClickBinder

object DialogHelper {
    fun bindClick(view: View, block: () -> Unit) = ClickBinder.setClick(view, object : ClickBinder.OnClick { override fun onClick() = block() })
    fun attach(activity: Activity, container: FrameLayout, type: Int) = app.helper.common.DialogHelper.showAd(activity, container)
}
