/*
 * Opens WebPage with a title. openUrl takes the URL directly, and open first reads the URL from
 * SpUtils under the given key, so that key must already hold a URL.
 */
package appkit.web.common.page

import android.app.Activity
import app.web.common.ui.WebPage
import common.tools.utils.SpUtils

object AgreementHelper {
    fun openUrl(activity: Activity, url: String, title: String) = WebPage.openUrl(activity, url, title)

    /** Opens the agreement URL that the splash stored under [key]. */
    fun open(activity: Activity, key: String, title: String) = openUrl(activity, SpUtils.getString(key), title)
}
