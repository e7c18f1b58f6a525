/*
 * style defaults to 0 when omitted; the activity and container go on to
 * app.helper.common.DialogHelper.showAd.
 */
package app.render.util

import android.app.Activity
import android.widget.FrameLayout
import app.helper.common.DialogHelper

object Emitter {
    /** Ad slot ([style] picks the ad's look): left empty like every ad slot. */
    fun showAd(activity: Activity, container: FrameLayout, style: Int = 0) = DialogHelper.showAd(activity, container)
}
