/*
 * Reads ANDROID_ID from Settings.Secure through the app's resolver, giving an empty string when
 * the platform returns null.
 */
package app.common.util

import android.provider.Settings
import com.sc.clear.pattern.App

object DeviceUtil {
    fun deviceId(): String = Settings.Secure.getString(App.instance.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
