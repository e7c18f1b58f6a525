/*
 * A base activity that sets the content view, builds the ViewModel, and then calls initView and
 * observeViewModel. On destroy it calls onViewModelCleared after super.onDestroy.
 */
package com.cleaner.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel

abstract class BaseActivity2<VM : ViewModel> : AppCompatActivity() {
    lateinit var viewModel: VM

    abstract fun getLayoutId(): Int
    abstract fun createViewModel(): VM
    abstract fun observeViewModel()
    abstract fun onViewModelCleared()
    abstract fun initView(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // The ViewModel is set before initView and observeViewModel, so both may use it. Reading
        // viewModel before onCreate throws, since it is lateinit.
        viewModel = createViewModel()
        initView(savedInstanceState)
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        onViewModelCleared()
    }
}
