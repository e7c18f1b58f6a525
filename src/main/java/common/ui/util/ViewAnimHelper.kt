package common.ui.util

import android.view.View

object ViewAnimHelper {
    interface AnimListener {
        fun onAnimEnd()
    }

    /** Each tap on the view plays a short press animation, then calls the listener. */
    fun animate(view: View, listener: AnimListener) {
        view.setOnClickListener {
            view.animate().cancel()
            view.scaleX = 0.9f
            view.scaleY = 0.9f
            view.animate().scaleX(1f).scaleY(1f).setDuration(300).withEndAction { listener.onAnimEnd() }.start()
        }
    }
}
