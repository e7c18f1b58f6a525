/*
 * Callback extends ClickBinder.OnClick, so setOnClick hands it straight to ClickBinder.setClick.
 */
package cleaner.common.util

import android.view.View
import app.util.common.ClickBinder

object ClickUtil {
    interface Callback : ClickBinder.OnClick

    fun setOnClick(view: View, cb: Callback) = ClickBinder.setClick(view, cb)
}
