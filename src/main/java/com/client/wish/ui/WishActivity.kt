/*
 * Lists the stored wishes and opens WishWriteActivity to edit one or to write a new one. The list
 * reloads from WishDbManager on every onResume, so changes made in the editor show up when the
 * user returns. An empty-state view appears when there are no wishes.
 */
package com.client.wish.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feature.ActivityNavigator.wish.WishBean
import app.feature.ActivityNavigator.wish.WishDbManager
import app.util.ActivityNavigator.StepHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.client.wish.base.BaseActivity
import com.sc.clear.pattern.R

/** The list of wishes: a row opens it in WishWriteActivity, the add button writes a new one. */
class WishActivity : BaseActivity() {
    private val adapter = WishAdapter()

    override fun getLayoutId(): Int = R.layout.activity_wish

    override fun setup(savedInstanceState: Bundle?) {
        StepHolder.bindTop(this, findViewById(R.id.rl_wish_top))
        StepHolder.setup(this)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        // A new, empty WishBean starts a fresh wish.
        findViewById<View>(R.id.iv_add).setOnClickListener { WishWriteActivity.start(this, WishBean()) }
        findViewById<RecyclerView>(R.id.rv_wish).let { it.layoutManager = LinearLayoutManager(this); it.adapter = adapter }
        // Passes the bean at the tapped row, read from the adapter's current data.
        adapter.setOnItemClickListener { _, _, position -> WishWriteActivity.start(this, adapter.data[position]) }
    }

    override fun onResume() {
        super.onResume()
        val wishes = WishDbManager.getAll()
        // Gives the adapter a new mutable copy, which replaces the old rows.
        adapter.setNewInstance(wishes.toMutableList())
        findViewById<View>(R.id.tv_empty).visibility = if (wishes.isEmpty()) View.VISIBLE else View.GONE
    }

    class WishAdapter : BaseQuickAdapter<WishBean, BaseViewHolder>(R.layout.item_wish) {
        override fun convert(holder: BaseViewHolder, item: WishBean) {
            // Tags are joined with "#" and a space, so a list of 旅行 and 读书 shows "#旅行 #读书", and
            // null tags show nothing. Completed wishes show the year, month and day without
            // zero-padding.
            holder.setText(R.id.tv_content, item.content)
                .setText(R.id.tv_tags, item.tags.orEmpty().joinToString(" ") { "#$it" })
                .setText(R.id.tv_state, if (item.isCompleted) "已完成 ${item.year}-${item.month}-${item.day}" else "未完成")
                .setText(R.id.tv_date, item.date)
        }
    }
}
