/*
 * Turns a byte count into text by stepping through units of 1024.
 */
package app.core.util

import java.util.Locale

object SizeFormatter {
    /** Bytes as a human-readable size, e.g. "1.50MB". */
    fun format(bytes: Long): String {
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        var value = bytes.toDouble()
        var unit = 0
        // Each pass divides by 1024 and stops at TB, so 1536 divides once to 1.5 and gets the KB
        // unit.
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        // Plain bytes print whole, as in "512B"; other units get two decimals, and Locale.US keeps
        // the separator a dot.
        return if (unit == 0) "${bytes}B" else String.format(Locale.US, "%.2f%s", value, units[unit])
    }
}
