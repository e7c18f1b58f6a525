/*
 * Screen names for shared dialogs: confirmLaunch runs the block at once through showThen, showAd
 * leaves the container untouched, and confirm opens the delete-count dialog whose confirm button
 * runs the block.
 */
package app.clean.helper

import android.app.Activity
import android.widget.FrameLayout

object DialogHelper {
    fun confirmLaunch(activity: Activity, block: () -> Unit) = app.helper.common.DialogHelper.showThen(activity, block)
    fun showAd(activity: Activity, container: FrameLayout) = app.helper.common.DialogHelper.showAd(activity, container)
    fun confirm(activity: Activity, count: Int, block: () -> Unit) = app.helper.dialog.DialogHelper.confirmDelete(activity, count, block)
}
