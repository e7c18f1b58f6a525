package core.helper.util

import android.app.Activity
import android.widget.FrameLayout
import app.helper.common.DialogHelper

fun confirmAction(activity: Activity, block: () -> Unit) = DialogHelper.showThen(activity, block)

fun showDeleteConfirm(activity: Activity, count: Int, block: () -> Unit) = app.helper.dialog.DialogHelper.confirmDelete(activity, count, block)

/** Runs the step on the main thread: it updates the list and the views. */
fun runOnWorker(activity: Activity, block: () -> Unit) = activity.runOnUiThread(block)

fun showAd(container: FrameLayout) = DialogHelper.showAd(container.context as Activity, container)
