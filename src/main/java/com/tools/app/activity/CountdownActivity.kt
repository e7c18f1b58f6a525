/*
 * Shows the user's saved countdown entries as a list, plus a header card for the nearest entry
 * whose countdown value is still positive. Entries come from CountdownStore. refreshList rebuilds
 * both the list and the header on every onResume, so edits made in CountdownEditActivity appear
 * when the user returns. Row buttons for edit, delete and share reach onItemChildClick through the
 * adapter's child-click listener. Each of these actions is wrapped in Emitter.start, and each
 * closes the row's swipe state, using the item id as a string key.
 */
package com.tools.app.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tools.app.activity.widget.CountdownTimeView
import com.tools.app.activity.adapter.CountdownAdapter
import com.tools.app.base.BaseActivity
import com.sc.clear.pattern.R
import java.text.SimpleDateFormat
import java.util.ArrayList
import core.action.common.Emitter
import core.data.local.countdown.bean.CountdownBean
import com.tools.app.activity.CountdownStore
import core.ui.common.widget.dialog.base.delete.DeleteDialog
import core.utils.common.ClickHelper
import core.utils.common.DialogHelper
import core.utils.common.EmitStepF
import core.utils.common.RouteLeafI

class CountdownActivity : BaseActivity() {

    /**
     * Null until initView creates it, so the ?. calls made before then do nothing.
     */
    private var adapter: CountdownAdapter? = null

    /**
     * The pattern matches the strings compareDates builds. Parsed dates are used only for ordering
     * and never shown.
     */
    private val dateFormat = SimpleDateFormat("yyyy年MM月dd日")

    companion object {

        /**
         * 比较具体的两个日期的大小
         */
        fun CountdownActivity.compareDates(a: CountdownBean, b: CountdownBean): Int {
            // Example: 2024/5/3 against 2024/12/1 parses to May 3 and Dec 1, so compareTo returns
            // a negative value and a sorts first.
            val dateA = dateFormat.parse("${a.year}年${a.month}月${a.day}日")
            val dateB = dateFormat.parse("${b.year}年${b.month}月${b.day}日")
            return dateA.compareTo(dateB)
        }

        // Looks up the tapped row's CountdownBean by position and branches on which child view was
        // clicked. Any other id does nothing.
        fun CountdownActivity.onItemChildClick(
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            val item = adapter.getItem(position) as CountdownBean
            when (view.id) {
                R.id.iv_edit -> {
                    Emitter.start(this) {
                        CountdownEditActivity.start(this, item)
                        // The swipe key is the item id as a string and must match the key the
                        // adapter uses for that row.
                        this@onItemChildClick.adapter?.swipeHelper?.close(item.id.toString())
                    }
                }

                R.id.iv_delete -> {
                    Emitter.start(this) {
                        val dialog = DeleteDialog(this)
                        dialog.setOnDeleteListener(object : DeleteDialog.OnDeleteListener {
                            override fun delete() {
                                // Removes the item from the store first, so the refreshList call
                                // that follows rebuilds from data without it.
                                CountdownStore.remove(item)
                                refreshList()
                                this@onItemChildClick.adapter?.swipeHelper?.close(item.id.toString())
                            }
                        })
                        dialog.show()
                    }
                }

                R.id.iv_share -> {
                    Emitter.start(this) {
                        // Follows the same pattern of store call, refresh and swipe close as the
                        // delete branch.
                        CountdownStore.update(item)
                        refreshList()
                        this@onItemChildClick.adapter?.swipeHelper?.close(item.id.toString())
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        refreshList()
        // initView sets this flag to true, so only the first onResume after initView calls
        // Emitter.show. Later resumes find it false.
        if(EmitStepF.getBoolean("isFirst3")){
            EmitStepF.putBoolean("isFirst3",false)
            Emitter.show(this, findViewById<FrameLayout>(R.id.fl_a_r))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        EmitStepF.putBoolean("isFirst3",true)
        DialogHelper.bind(this, findViewById<RelativeLayout>(R.id.rl_top))
        // Vertical scrolling is turned off for the RecyclerView itself.
        val layoutManager: LinearLayoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        findViewById<RecyclerView>(R.id.rv_countdown).layoutManager = layoutManager
        adapter = CountdownAdapter()
        findViewById<RecyclerView>(R.id.rv_countdown).adapter = adapter

        ClickHelper.setOnClick(findViewById<ImageView>(R.id.iv_back), object : ClickHelper.OnClickAction {
            override fun onClick() {
                finish()
            }
        })

        ClickHelper.setOnClick(findViewById<ImageView>(R.id.iv_add), object : ClickHelper.OnClickAction {
            override fun onClick() {
                Emitter.start(this@CountdownActivity) {
                    CountdownEditActivity.start(this@CountdownActivity, CountdownBean())
                }
            }
        })

        // Forwards to the companion extension above, which runs with this activity as receiver.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
    }

    override fun initData() {}

    // layout resource id
    override val layoutId: Int
        get() = R.layout.activity_countdown

    @SuppressLint("SetTextI18n")
    private fun refreshList() {
        // An empty store hides the list container and shows the empty layout instead.
        val countdownData = CountdownStore.items()
        if (countdownData.size > 0) {
            findViewById<NestedScrollView>(R.id.ll_countdown).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_empty).visibility = View.GONE
            // The adapter gets the store's order, unsorted. Only the header uses the sorted copy.
            adapter?.setNewData(countdownData)

            // Sorting a copy leaves countdownData, the list just handed to the adapter, in its
            // original order.
            val sortDataList = ArrayList(countdownData)
            sortDataList.sortWith { a, b ->
                compareDates(a, b)
            }

            val filteredList = mutableListOf<CountdownBean>()
            for (item in sortDataList) {
                // Keeps only entries whose RouteLeafI.diff result is positive. Sorting came first,
                // so the first entry kept is the earliest such date.
                val countdownTime = RouteLeafI.diff("${item.year}-${item.month}-${item.day}")
                if (countdownTime > 0) {
                    filteredList.add(item)
                }
            }

            if (filteredList.size > 0) {
                findViewById<LinearLayout>(R.id.ll_countdown_date).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_countdown_empty).visibility = View.GONE
                // Example: with dates 2023.1.1, 2025.3.7 and 2026.1.1, where only the last two
                // give positive diff values, nearestOne is 2025.3.7.
                val nearestOne = filteredList[0]
                val countdownTime = RouteLeafI.diff("${nearestOne.year}-${nearestOne.month}-${nearestOne.day}")
                findViewById<CountdownTimeView>(R.id.tv_countdown_time).setCDownDuration(
                    countdownTime
                )
                // The header reads, for example, "2025.3.7" followed by two spaces and the text
                // RouteLeafI.format returns for that date.
                findViewById<TextView>(R.id.tv_countdown_date).text =
                    "${nearestOne.year}.${nearestOne.month}.${nearestOne.day}  ${
                        RouteLeafI.format(
                            nearestOne.year,
                            nearestOne.month,
                            nearestOne.day
                        )
                    }"
            } else {
                // Entries exist but none has a positive diff, so the header's empty state is shown
                // while the list stays visible.
                findViewById<LinearLayout>(R.id.ll_countdown_date).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_countdown_empty).visibility = View.VISIBLE
            }
        } else {
            findViewById<NestedScrollView>(R.id.ll_countdown).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
        }
    }
}
