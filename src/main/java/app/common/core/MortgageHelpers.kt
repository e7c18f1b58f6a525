/*
 * Mortgage-screen helpers: StatusBarHelper forwards to the util StatusBarHelper, CalcBinder adapts
 * CalcListener to ClickBinder.Listener so a click calls onCalculate, and InputValidator checks
 * typed numbers.
 */
package app.common.core

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import app.util.common.ClickBinder

object StatusBarHelper {
    fun adjustTopLayout(activity: Activity, view: RelativeLayout) = app.common.util.StatusBarHelper.setPaddingTop(activity, view)
    fun setImmersive(activity: Activity, dark: Boolean) = app.common.util.StatusBarHelper.setDarkMode(activity, dark)
}

object CalcBinder {
    interface CalcListener { fun onCalculate() }

    fun bindCalcButton(view: View, l: CalcListener) =
        ClickBinder.bindClick(view, object : ClickBinder.Listener { override fun onClick() = l.onCalculate() })
}

object InputValidator {
    /**
     * Digits with an optional fraction, matched against the whole text: "12" and "3.5" pass, while
     * "-1", ".5", "5." and an empty string fail.
     */
    private val number = Regex("\\d+(\\.\\d+)?")

    fun isValidNumber(text: String): Boolean = number.matches(text)
}
