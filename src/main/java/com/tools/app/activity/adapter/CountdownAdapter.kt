/*
 * Binds countdown rows with a title, a date and a day count, and keeps at most one row's actions
 * open, tracked by id in SwipeHelper. Tapping a row opens it and closes the previously open row.
 * Tapping the open row closes it.
 */
package com.tools.app.activity.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sc.clear.pattern.R
import core.data.local.countdown.bean.CountdownBean
import core.utils.common.RouteLeafI

/** The countdown rows; a tapped row shows its edit / delete / share actions until it is closed. */
class CountdownAdapter : BaseQuickAdapter<CountdownBean, BaseViewHolder>(R.layout.item_countdown) {
    val swipeHelper = SwipeHelper()

    init {
        addChildClickViewIds(R.id.iv_edit, R.id.iv_delete, R.id.iv_share)
        setOnItemClickListener { _, _, position -> swipeHelper.toggle(data[position].id.toString()) }
    }

    override fun convert(holder: BaseViewHolder, item: CountdownBean) {
        // diff receives an unpadded year-month-day text. The sign of the result picks the label.
        val days = RouteLeafI.diff("${item.year}-${item.month}-${item.day}")
        holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_date, "${item.year}.${item.month}.${item.day}")
            .setText(R.id.tv_days, if (days >= 0) "还有${days}天" else "已过${-days}天")
            .setGone(R.id.ll_actions, swipeHelper.openId != item.id.toString())
    }

    inner class SwipeHelper {
        var openId: String? = null

        fun toggle(id: String) {
            openId = if (openId == id) null else id
            // Every row is redrawn, because both the old open row and the new one change.
            notifyDataSetChanged()
        }

        fun close(id: String) {
            // Nothing happens unless this id is the open one.
            if (openId == id) toggle(id)
        }
    }
}
