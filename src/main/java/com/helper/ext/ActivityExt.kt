/*
 * Activity extensions that forward to DialogHelper: loadInto passes a container to showAd, and
 * runAction passes a block to showThen.
 */
package com.helper.ext

import android.app.Activity
import android.widget.FrameLayout
import app.helper.common.DialogHelper

fun Activity.loadInto(container: FrameLayout) = DialogHelper.showAd(this, container)

fun Activity.runAction(block: () -> Unit) = DialogHelper.showThen(this, block)
