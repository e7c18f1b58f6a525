/*
 * deviceName joins the manufacturer and model fields with one space.
 */
package app.common.util

import android.os.Build

object DeviceUtils {
    fun deviceName(): String = "${Build.MANUFACTURER} ${Build.MODEL}"
}
