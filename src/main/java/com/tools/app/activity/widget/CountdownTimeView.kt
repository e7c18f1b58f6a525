/*
 * Shows a day count as the number followed by the day character, so 12 becomes "12天".
 */
package com.tools.app.activity.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** Shows a count of days. */
class CountdownTimeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    fun setCDownDuration(days: Long) {
        text = "${days}天"
    }
}
