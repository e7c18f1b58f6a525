/*
 * OnBackClickListener is a ClickBinder.OnClick, so bindBackButton passes it to setClick with no
 * wrapper.
 */
package app.common.util

import android.view.View
import app.util.common.ClickBinder

object BackButtonHelper {
    interface OnBackClickListener : ClickBinder.OnClick

    fun bindBackButton(view: View, l: OnBackClickListener) = ClickBinder.setClick(view, l)
}
