/*
 * Puts a SpeedTestFragment into the window's content view.
 */
package com.phone.cleaner.network

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.gardano.yuetexkja.nvnjashkrewa.SpeedTestFragment

/** Hosts the speed test page; the page's back button finishes this activity. */
class NetworkSpeedActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // existing fragment, and replacing it would build a new one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, SpeedTestFragment()).commit()
        }
    }
}
