/*
 * A base activity that sets the content view and then runs its hooks in a fixed order: initView,
 * initPresenter, initListeners, onSetup, initData, onInitData, and loadAd last. Only getLayoutId
 * and initView are required; the other hooks are no-ops by default.
 */
package com.cleaner.app.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {
    abstract fun getLayoutId(): Int
    abstract fun initView(savedInstanceState: Bundle?)
    open fun initPresenter() {}
    open fun initListeners() {}
    open fun onSetup() {}
    open fun initData() {}
    open fun onInitData() {}
    open fun loadAd() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initView(savedInstanceState)
        initPresenter()
        initListeners()
        onSetup()
        initData()
        onInitData()
        loadAd()
    }
}
