/*
 * A base activity that sets getLayoutId() as its content view, calls setup, and then calls
 * refreshView once at creation.
 */
package com.client.wish.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {
    abstract fun getLayoutId(): Int
    abstract fun setup(savedInstanceState: Bundle?)
    open fun refreshView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        setup(savedInstanceState)
        refreshView()
    }
}
