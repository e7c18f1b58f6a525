/*
 * runGated hands the block to app.helper.common.DialogHelper.showThen together with the activity.
 * clickWithGate sets a click listener that calls the block directly.
 */
package appkit.ext.common

import android.app.Activity
import android.view.View

/** The interstitial-ad gate: ads are stand-ins, so the block runs at once. */
fun runGated(activity: Activity, block: () -> Unit) = app.helper.common.DialogHelper.showThen(activity, block)

fun View.clickWithGate(block: () -> Unit) = setOnClickListener { block() }
