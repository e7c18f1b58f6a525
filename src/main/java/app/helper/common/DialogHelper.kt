package app.helper.common

import android.app.Activity
import android.widget.FrameLayout

object DialogHelper {
    /** The interstitial-ad gate: ads are stand-ins, so the block runs at once. */
    fun showThen(activity: Activity, block: () -> Unit) = block()

    /** The ad slot: left empty. */
    fun playAnimation(activity: Activity, container: FrameLayout) {}
}
