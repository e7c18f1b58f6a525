/*
 * Forwards writes to the app's single prefs store.
 */
package common.core.utils

object SpUtils {
    fun put(key: String, value: Any?) = common.tools.utils.SpUtils.put(key, value)
}
