/*
 * Binds a RubbishItem to the item_file row with a fixed APK icon, its name, its formatted size and
 * its check mark.
 */
package com.recycler.adapter

import android.app.Activity
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sc.clear.pattern.R
import core.data.util.RubbishItem
import core.data.util.format

class RubbishAdapter(activity: Activity) : BaseQuickAdapter<RubbishItem, BaseViewHolder>(R.layout.item_file) {
    override fun convert(holder: BaseViewHolder, item: RubbishItem) {
        holder.setImageResource(R.id.iv_icon, R.drawable.ic_apk)
            .setText(R.id.tv_name, item.name)
            .setText(R.id.tv_size, format(item.size))
        // This is set on every bind because rows are recycled.
        holder.getView<View>(R.id.iv_check).isSelected = item.isChecked
    }
}
