/*
 * A singleton that reads and writes long prefs through SpUtils; the private constructor leaves
 * getInstance as the only way to reach it.
 */
package app.util.common

import common.tools.utils.SpUtils

class Prefs private constructor() {
    fun getLong(key: String) = SpUtils.getLong(key)
    fun putLong(key: String, value: Long) = SpUtils.put(key, value)

    companion object {
        private val instance = Prefs()
        fun getInstance() = instance
    }
}
