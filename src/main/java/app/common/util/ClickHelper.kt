/*
 * Callback is a ClickBinder.Listener, so setOnClick hands it to bindClick with no wrapper.
 */
package app.common.util

import android.view.View
import app.util.common.ClickBinder

object ClickHelper {
    interface Callback : ClickBinder.Listener
    fun setOnClick(view: View, callback: Callback) = ClickBinder.bindClick(view, callback)
}
