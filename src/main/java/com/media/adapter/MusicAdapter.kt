/*
 * Binds an AudioBean to an item_music row: the name, the formatted size and the check state.
 */
package com.media.adapter

import android.view.View
import app.app.bean.AudioBean
import app.core.util.SizeFormatter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sc.clear.pattern.R

class MusicAdapter : BaseQuickAdapter<AudioBean, BaseViewHolder>(R.layout.item_music) {
    init {
        // Taps on iv_more are delivered to the adapter's child click listener rather than the row
        // click.
        addChildClickViewIds(R.id.iv_more)
    }

    override fun convert(holder: BaseViewHolder, item: AudioBean) {
        holder.setText(R.id.tv_name, item.name).setText(R.id.tv_size, SizeFormatter.format(item.size))
        holder.getView<View>(R.id.iv_check).isSelected = item.isSelected
    }
}
