/*
 * Sets a View's click listener that calls a one-method callback. Four interfaces share the same
 * onClick shape, and Kotlin picks the overload of bindClick or bind by the argument's interface
 * type. Each callback ignores the clicked View.
 */
package app.util.common

import android.view.View

object ClickBinder {
    interface Listener { fun onClick() }
    interface OnClickListener { fun onClick() }
    interface OnClickCallback { fun onClick() }
    interface OnClick { fun onClick() }

    /**
     * Each call replaces any click listener set on the view before, since a View holds only one.
     */
    fun bindClick(view: View, l: Listener) = view.setOnClickListener { l.onClick() }
    fun bindClick(view: View, l: OnClickListener) = view.setOnClickListener { l.onClick() }
    fun bind(view: View, l: OnClickListener) = view.setOnClickListener { l.onClick() }
    fun bind(view: View, l: OnClickCallback) = view.setOnClickListener { l.onClick() }
    fun setClick(view: View, l: OnClick) = view.setOnClickListener { l.onClick() }
}
