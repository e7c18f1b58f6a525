/*
 * Forwards a key and any value, nullable included, to SpUtils.put.
 */
package app.util.common

import common.tools.utils.SpUtils

object SpUtil {
    fun put(key: String, value: Any?) = SpUtils.put(key, value)
}
