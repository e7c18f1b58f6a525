/*
 * Delegates to app.core.util.SizeFormatter.format, so 1536 becomes "1.50KB".
 */
package app.app.dialog

object SizeFormatter {
    fun format(size: Long): String = app.core.util.SizeFormatter.format(size)
}
