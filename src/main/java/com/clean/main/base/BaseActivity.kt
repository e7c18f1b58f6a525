/*
 * A base activity that sets getLayoutId() as its content view and then calls initView. On destroy
 * it calls clearViewCache, which every subclass must implement.
 */
package com.clean.main.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {
    abstract fun getLayoutId(): Int
    abstract fun initView(savedInstanceState: Bundle?)
    abstract fun clearViewCache()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initView(savedInstanceState)
    }

    override fun onDestroy() {
        // This runs before super.onDestroy, so the views are still there while the cache is
        // cleared.
        clearViewCache()
        super.onDestroy()
    }
}
