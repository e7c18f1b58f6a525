/*
 * Top-level aliases for screens: loadBanner and runChecked reach app.helper.common.DialogHelper,
 * showDeleteConfirm opens the delete-count dialog, and runOnBackground hands its block to
 * runOnWorker.
 */
package app.helper.dialog

import android.app.Activity
import android.widget.FrameLayout

fun loadBanner(activity: Activity, container: FrameLayout) = app.helper.common.DialogHelper.showAd(activity, container)

fun runChecked(activity: Activity, block: () -> Unit) = app.helper.common.DialogHelper.showThen(activity, block)

fun showDeleteConfirm(activity: Activity, count: Int, block: () -> Unit) = DialogHelper.confirmDelete(activity, count, block)

fun runOnBackground(activity: Activity, block: () -> Unit) = core.helper.util.runOnWorker(activity, block)
