/*
 * ClickListener is a separate interface, so bind wraps it in a ClickBinder.OnClick that calls its
 * onClick.
 */
package app.common.util

import android.view.View
import app.util.common.ClickBinder

object ViewBinder {
    interface ClickListener {
        fun onClick()
    }

    fun bind(view: View, l: ClickListener) = ClickBinder.setClick(view, object : ClickBinder.OnClick {
        override fun onClick() = l.onClick()
    })
}
