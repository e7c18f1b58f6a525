/*
 * start scales the view up to 106% on both axes and back again, 800 ms each way, with no end.
 */
package app.common.util

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View

object AnimationHelper {
    /** A slow pulse that draws the eye to the view. */
    fun start(view: View) {
        // REVERSE makes every second pass shrink back to 1f instead of jumping there.
        ObjectAnimator.ofPropertyValuesHolder(
            view, PropertyValuesHolder.ofFloat("scaleX", 1f, 1.06f), PropertyValuesHolder.ofFloat("scaleY", 1f, 1.06f)
        ).apply { duration = 800; repeatCount = ValueAnimator.INFINITE; repeatMode = ValueAnimator.REVERSE }.start()
    }
}
