/*
 * Pads the top bar by the status bar, shows the installed version name with a "V" prefix, and
 * finishes on the back icon.
 */
package com.app.main.ui2

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.common.util.StatusBarHelper
import appkit.util.common.AppVersionUtils
import com.sc.clear.pattern.R

/** The app's name and version. */
class AboutActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        StatusBarHelper.setPaddingTop(this, findViewById(R.id.rl_about_top))
        // A version name of "1.2.3" shows as "V1.2.3".
        findViewById<TextView>(R.id.tv_about_version).text = "V" + AppVersionUtils.getCurrentVersionName()
        findViewById<android.view.View>(R.id.iv_back).setOnClickListener { finish() }
    }
}
