/*
 * Reads a string from the shared prefs store; a missing key gives the store's default.
 */
package common.ui.util

import common.tools.utils.SpUtils

object PrefsUtil {
    fun getString(key: String): String = SpUtils.getString(key)
}
