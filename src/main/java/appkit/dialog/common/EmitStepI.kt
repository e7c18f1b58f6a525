/*
 * A themed dialog that shows a version label and release notes, with a cancel button and an update
 * button. The version string gets a prefix, so "1.2.0" shows as "发现新版本 V1.2.0". The update button
 * opens the download URL with ACTION_VIEW for another app to handle.
 */
package appkit.dialog.common

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.sc.clear.pattern.R

/** The update dialog: the new version and its notes; "update" opens the download URL. */
class EmitStepI(activity: Activity, versionId: String, versionBody: String, downloadUrl: String, mustUpdate: Boolean) :
    Dialog(activity, R.style.DialogTheme) {
    init {
        setContentView(R.layout.dialog_update)
        setCancelable(!mustUpdate)
        findViewById<TextView>(R.id.tv_update_version).text = "发现新版本 V$versionId"
        findViewById<TextView>(R.id.tv_update_body).text = versionBody
        findViewById<View>(R.id.tv_update_cancel).visibility = if (mustUpdate) View.GONE else View.VISIBLE
        findViewById<View>(R.id.tv_update_cancel).setOnClickListener { dismiss() }
        // The dialog stays open after the URL is launched, so a forced update is still shown when
        // the user comes back.
        findViewById<View>(R.id.tv_update_sure).setOnClickListener {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)))
        }
    }
}
