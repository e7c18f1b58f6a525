/*
 * Runs the listener's onClick on every click of the view and drops the View argument.
 */
package common.tools.utils

import android.view.View

object ClickUtils {
    interface OnClickListener { fun onClick() }

    fun setOnClick(view: View, l: OnClickListener) = view.setOnClickListener { l.onClick() }
}
