/*
 * Draws tag strings in item_tag and registers clicks on the delete icon and the tag text. These
 * clicks arrive through the adapter's child-click listener.
 */
package com.client.wish.ui

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sc.clear.pattern.R

/** A wish's tags; the item "add" is drawn as the add button, and mode 1 shows each tag's delete mark. */
class TagAdapter(activity: Activity, private val mode: Int) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_tag) {
    init {
        // Only the ids listed here report child clicks; any other view in the item does not.
        addChildClickViewIds(R.id.iv_delete, R.id.tv_tag)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        // Any item equal to "add" shows "+ 添加标签" and never shows the delete icon. Other tags show
        // it only when mode is 1.
        holder.setText(R.id.tv_tag, if (item == "add") "+ 添加标签" else item)
            .setGone(R.id.iv_delete, item == "add" || mode != 1)
    }
}
