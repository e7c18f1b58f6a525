/*
 * setEnabled forwards its flag unchanged to Agreement.setAgreed, so true maps to agreed and false
 * to not agreed.
 */
package appkit.data.common

import common.config.privacy.Agreement

/** The app's consent state: disabling it withdraws the consent, so the next start asks again. */
object AppStatus {
    fun setEnabled(enabled: Boolean) = Agreement.setAgreed(enabled)
}
