/*
 * format renders epoch millis as year-month-day hour:minute in the default locale and time zone.
 */
package app.format.dialog

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeFormatter {
    fun format(time: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(time))
}
