/*
 * Typed reads and writes on the app_prefs SharedPreferences file. prefs is fetched from
 * App.instance on every access, so none of this works before App.onCreate.
 */
package common.tools.utils

import android.content.Context
import com.sc.clear.pattern.App

/** The app's one preferences store: every prefs helper of the app reads and writes this file. */
object SpUtils {
    private val prefs get() = App.instance.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    fun put(key: String, value: Any?) {
        val editor = prefs.edit()
        // Null removes the key. Boolean, Int, Long and Float keep their type, and anything else is
        // stored as its toString text, to be read back with getString.
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply writes to disk in the background, but reads see the new value at once.
        editor.apply()
    }

    fun getString(key: String, def: String = ""): String = prefs.getString(key, def) ?: def
    fun getLong(key: String, def: Long = 0L): Long = prefs.getLong(key, def)
    fun getBoolean(key: String, def: Boolean = false): Boolean = prefs.getBoolean(key, def)
    fun getInt(key: String, def: Int = 0): Int = prefs.getInt(key, def)
}
