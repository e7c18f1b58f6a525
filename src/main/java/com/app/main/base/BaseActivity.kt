/*
 * A base activity that sets getLayoutId() as its content view. It then calls, in this order:
 * initViews, initView(savedInstanceState), initData(savedInstanceState), then initData(). Every
 * hook is a no-op by default, so a subclass overrides only the ones it needs.
 */
package com.app.main.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {
    abstract fun getLayoutId(): Int
    open fun initViews() {}
    open fun initView(savedInstanceState: Bundle?) {}
    open fun initData(savedInstanceState: Bundle?) {}
    open fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The hooks run after this, so they can find views from the layout.
        setContentView(getLayoutId())
        initViews()
        initView(savedInstanceState)
        initData(savedInstanceState)
        initData()
    }
}
