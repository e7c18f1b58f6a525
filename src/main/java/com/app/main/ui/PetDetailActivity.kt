/*
 * Sets the name text from the "petName" extra, and the back icon finishes the screen.
 */
package com.app.main.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.app.main.base.BaseActivity
import com.sc.clear.pattern.R

/** Shows the pet named by the "petName" extra. */
class PetDetailActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_pet_detail

    /**
     * Called by BaseActivity.onCreate after setContentView, so these lookups find the layout's
     * views.
     */
    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_name).text = intent.getStringExtra("petName")
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
    }
}
