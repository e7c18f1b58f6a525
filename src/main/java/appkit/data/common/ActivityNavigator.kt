/*
 * A singleton holding one boolean under the fixed pref key "check_flag", so every caller of
 * getInstance reads and writes the same value.
 */
package appkit.data.common

import common.tools.utils.SpUtils

/** The settings page's check button, kept in prefs. */
class ActivityNavigator private constructor() {
    fun getFlag() = SpUtils.getBoolean("check_flag")
    fun setFlag(flag: Boolean) = SpUtils.put("check_flag", flag)

    companion object {
        private val instance = ActivityNavigator()
        fun getInstance() = instance
    }
}
