/*
 * putBoolean stores the flag under the key through common SpUtils.put.
 */
package app.common.util

import common.tools.utils.SpUtils

object PrefsUtil {
    fun putBoolean(key: String, value: Boolean) = SpUtils.put(key, value)
}
