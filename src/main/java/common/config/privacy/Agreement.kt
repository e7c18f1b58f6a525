/*
 * Consent is stored under "agreed" in the shared prefs and reads as false until it is set.
 */
package common.config.privacy

import common.tools.utils.SpUtils

/** Whether the user accepted the user agreement and privacy policy. */
object Agreement {
    fun isAgreed() = SpUtils.getBoolean("agreed")
    fun setAgreed(agreed: Boolean) = SpUtils.put("agreed", agreed)
}
