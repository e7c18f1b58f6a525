/*
 * Shared gates and storage helpers for the screens. showThen and checkAndRun run their block at
 * once on the caller's thread, and showAd and showNativeAd leave the container untouched.
 * requestPermission decides whether a storage scan may start, and the StatFs helpers report the
 * external storage's size.
 */
package app.helper.common

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.provider.Settings
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import kotlin.math.ceil
import kotlin.math.pow

object DialogHelper {
    /** The interstitial-ad gate: ads are stand-ins, so the block runs at once. */
    fun showThen(activity: Activity, block: () -> Unit) = block()

    /** The ad slot: left empty. */
    fun showAd(activity: Activity, container: FrameLayout) {}

    fun checkAndRun(activity: Activity, block: () -> Unit) = showThen(activity, block)

    fun showNativeAd(activity: Activity, container: FrameLayout, type: Int) = showAd(activity, container)

    /** Runs [block] on the main thread after the current step. */
    fun post(block: () -> Unit) = Handler(Looper.getMainLooper()).post(block)

    /** The storage permissions the cleaners' scans need. */
    fun storagePermissions() = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * The storage gate: runs [block] when the app may read storage, else asks for access with [code]; the answer
     * comes back to the host's onActivityResult (MainActivity hands it to its pages), which re-opens the screen.
     */
    fun requestPermission(activity: Activity, permissions: Array<String>, type: Int, code: Int, block: () -> Unit) {
        // From Android 11 (R) only all-files access counts, and its settings page for this package
        // opens with code. Below R every listed permission must already be granted, and one
        // missing asks for all of them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())) block()
            else activity.startActivityForResult(Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.parse("package:" + activity.packageName)), code)
        } else if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) block()
        else ActivityCompat.requestPermissions(activity, permissions, code)
    }

    /**
     * A new StatFs on each call, so every figure reflects the storage at that moment.
     */
    private fun stat() = StatFs(Environment.getExternalStorageDirectory().path)

    /** The storage's size in whole GB, rounded up, e.g. "128GB". */
    fun totalStorageText(): String? = "${ceil(bytesToGb(stat().totalBytes, 1024f)).toLong()}GB"

    /**
     * Counts the free space that apps may use, which can be less than the total free space.
     */
    fun availableBytes(): Long = stat().availableBytes

    /**
     * Divides by unit cubed: 128,000,000,000 bytes with 1024 comes to about 119.2, which
     * totalStorageText rounds up to "120GB".
     */
    fun bytesToGb(bytes: Long, unit: Float): Double = bytes / unit.toDouble().pow(3)
}
