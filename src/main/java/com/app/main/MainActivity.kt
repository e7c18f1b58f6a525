/*
 * The single-activity host for three page fragments. The "index" extra picks the first page shown,
 * and tapping a tab child shows the page at the same position. Each switch builds a new fragment
 * and replaces the old one, so a page keeps no state between tab switches. Activity results and
 * permission answers are passed on to the fragments.
 */
package com.app.main

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.bridenia.calculator.ui.MortgageFragment
import com.gardano.yuetexkja.nvhakhrkers.HomeFragment
import com.gardano.yuetexkja.nvhakhrkers.HomeFragment2
import com.sc.clear.pattern.R

/** The main pages, picked by the "index" extra or the tabs: cleaner home, tools home, mortgage calculator. */
class MainActivity : AppCompatActivity() {
    /**
     * These are factories, not instances, so every show call creates a new page.
     */
    private val pages = listOf<() -> Fragment>({ HomeFragment() }, { HomeFragment2() }, { MortgageFragment() })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val tabs = findViewById<ViewGroup>(R.id.ll_main_tabs)
        // Tab child i opens page i, so the tab layout's order must match this list.
        for (i in 0 until tabs.childCount) tabs.getChildAt(i).setOnClickListener { show(i) }
        // Out-of-range indexes are clamped, so 5 shows page 2 and -1 shows page 0. This runs on
        // every creation, recreation included, and replaces any restored page.
        show(intent.getIntExtra("index", 0).coerceIn(0, pages.size - 1))
    }

    private fun show(index: Int) {
        val tabs = findViewById<ViewGroup>(R.id.ll_main_tabs)
        for (i in 0 until tabs.childCount) tabs.getChildAt(i).isSelected = i == index
        // commitNow applies the replace at once, so the new page is attached before show returns.
        supportFragmentManager.beginTransaction().replace(R.id.fl_main, pages[index]()).commitNow()
    }

    /** The pages' storage gates ask with the activity; their answers go to the shown page. */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Sends the result to every fragment the manager holds. After replace, that is the page on
        // screen.
        supportFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Sends a permission answer down the activity-result path with its request code, RESULT_OK
        // and no data, so a page gets both kinds of answer in one handler.
        onActivityResult(requestCode, RESULT_OK, null)
    }
}
