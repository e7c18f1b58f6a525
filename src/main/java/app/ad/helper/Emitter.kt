/*
 * Forwards to app.helper.common.DialogHelper: showDialog and showTip both run their block at once
 * through showThen, and showBanner calls showAd, which leaves the container untouched.
 */
package app.ad.helper

import android.app.Activity
import android.widget.FrameLayout
import app.helper.common.DialogHelper

object Emitter {
    fun showDialog(activity: Activity, block: () -> Unit) = DialogHelper.showThen(activity, block)

    fun showTip(activity: Activity, block: () -> Unit) = DialogHelper.showThen(activity, block)

    fun showBanner(activity: Activity, container: FrameLayout) = DialogHelper.showAd(activity, container)
}
