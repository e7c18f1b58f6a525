/*
 * A base activity that sets layoutId as the content view, then calls onInit with the saved state,
 * then onSetupViews.
 */
package com.junkclean.app.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {
    abstract val layoutId: Int
    abstract fun onInit(bundle: Bundle?)
    abstract fun onSetupViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        onInit(savedInstanceState)
        onSetupViews()
    }
}
