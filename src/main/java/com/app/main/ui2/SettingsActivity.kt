/*
 * Hosts HomeFragment in fl_settings.
 */
package com.app.main.ui2

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.sc.clear.pattern.R

/** Hosts the settings page. */
class SettingsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        // Only on first creation; after a recreation, the fragment manager restores the fragment
        // already there, so adding it again would be wrong.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fl_settings, HomeFragment()).commitNow()
        }
    }
}
