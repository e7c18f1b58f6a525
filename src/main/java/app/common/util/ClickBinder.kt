/*
 * OnClick extends the app.util.common interface, so setClick forwards the listener unchanged.
 */
package app.common.util

import android.view.View

object ClickBinder {
    interface OnClick : app.util.common.ClickBinder.OnClick
    fun setClick(view: View, l: OnClick) = app.util.common.ClickBinder.setClick(view, l)
}
