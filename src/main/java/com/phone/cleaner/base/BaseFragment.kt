/*
 * A base fragment that inflates the layout without attaching it. Once the view exists, it calls
 * setupHomeViews and then onLoadData, so views are ready before data loads. Both hooks default to
 * doing nothing.
 */
package com.phone.cleaner.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {
    abstract fun getLayoutResId(): Int
    open fun setupHomeViews() {}
    open fun onLoadData() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutResId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupHomeViews()
        onLoadData()
    }
}
