/*
 * Shares its name with the common tools class but accepts only Boolean values before forwarding.
 */
package app.common.util

object SpUtils {
    fun put(key: String, value: Boolean) = common.tools.utils.SpUtils.put(key, value)
}
