/*
 * record reads the stored total, adds bytes and writes the sum back, so from 1000 a record of 500
 * stores 1500.
 */
package app.common.util

import common.tools.utils.SpUtils

/** Adds the cleaned bytes to the running total in the prefs ("cleaned_bytes"). */
object CleanStats {
    fun record(a: Double, bytes: Long, b: Double) = SpUtils.put("cleaned_bytes", SpUtils.getLong("cleaned_bytes") + bytes)
}
