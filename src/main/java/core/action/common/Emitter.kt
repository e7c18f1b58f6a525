package core.action.common

import android.app.Activity
import android.widget.FrameLayout
import app.helper.common.DialogHelper

object Emitter {
    fun start(activity: Activity, block: () -> Unit) = DialogHelper.showThen(activity, block)
    fun show(activity: Activity, container: FrameLayout) = DialogHelper.showAd(activity, container)
}
