package core.ad.helper

import android.app.Activity
import android.widget.FrameLayout
import app.helper.common.DialogHelper as Home

/** The tools home's names for the cleaner home's gates (app.helper.common.DialogHelper). */
object DialogHelper {
    fun afterAd(block: () -> Unit) = Home.post(block)
    fun showDialog(activity: Activity, block: () -> Unit) = Home.showThen(activity, block)
    fun permissions() = Home.storagePermissions()
    fun requestPermission(activity: Activity, permissions: Array<String>, type: Int, code: Int, block: () -> Unit) =
        Home.requestPermission(activity, permissions, type, code, block)
    fun loadNativeAd(activity: Activity, container: FrameLayout, type: Int) = Home.showNativeAd(activity, container, type)
}
