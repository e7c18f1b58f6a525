/*
 * appVersion returns the current version name from AppVersionUtils.
 */
package app.common.util

import appkit.util.common.AppVersionUtils

object AppUtil {
    fun appVersion() = AppVersionUtils.getCurrentVersionName()
}
