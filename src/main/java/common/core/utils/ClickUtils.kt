/*
 * Binds a view's clicks to a callback by passing both to ClickBinder.bind.
 */
package common.core.utils

import android.view.View
import app.util.common.ClickBinder

object ClickUtils {
    abstract class OnClickCallback : ClickBinder.OnClickCallback

    fun setOnClick(view: View, callback: OnClickCallback) = ClickBinder.bind(view, callback)
}
