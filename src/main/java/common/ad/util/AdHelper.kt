/*
 * Forwards to DialogHelper: execute passes a block to showThen, and attach passes a container to
 * showAd.
 */
package common.ad.util

import android.app.Activity
import android.widget.FrameLayout
import app.helper.common.DialogHelper

object AdHelper {
    fun execute(activity: Activity, block: () -> Unit) = DialogHelper.showThen(activity, block)

    fun attach(activity: Activity, container: FrameLayout) = DialogHelper.showAd(activity, container)
}
