/*
 * Passes the activity and the block to DialogHelper.showThen.
 */
package common.flow.utils

import android.app.Activity
import app.helper.common.DialogHelper

object ExitHelper {
    fun beforeExit(activity: Activity, block: () -> Unit) = DialogHelper.showThen(activity, block)
}
