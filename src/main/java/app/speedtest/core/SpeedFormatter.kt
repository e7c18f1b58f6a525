/*
 * Scales a bytes-per-second rate by 1024 into a value with a unit from B/s up to GB/s, and formats
 * a number to two decimals with a dot as separator.
 */
package app.speedtest.core

import java.util.Locale

object SpeedFormatter {
    class Size(val value: Double, val unit: String)

    private val units = arrayOf("B/s", "KB/s", "MB/s", "GB/s")

    fun formatSize(bytesPerSecond: Long): Size {
        var value = bytesPerSecond.toDouble()
        var i = 0
        /**
         * Divides until the value is under 1024 or the unit is GB/s. For example, 1536 gives 1.5
         * KB/s, and 5×1024⁴ stays 5120 GB/s. Values under 1024, negatives included, stay in B/s.
         */
        while (value >= 1024 && i < units.size - 1) {
            value /= 1024
            i++
        }
        return Size(value, units[i])
    }

    fun formatDouble(value: Double): String = String.format(Locale.US, "%.2f", value)
}
