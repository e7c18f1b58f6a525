/*
 * A base activity that sets getLayoutId() as its content view, then calls
 * initView(savedInstanceState). selectFirstPage is a no-op unless a subclass overrides it.
 */
package com.bridenia.calculator.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {
    abstract fun getLayoutId(): Int
    abstract fun initView(savedInstanceState: Bundle?)
    open fun selectFirstPage() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initView(savedInstanceState)
    }
}
