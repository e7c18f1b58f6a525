/*
 * Binds a MediaItem to an item_media cell. Glide loads the file at its path as the thumbnail, tied
 * to the activity, and the check mark follows isSelected.
 */
package com.trash.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import app.media.scan.MediaItem
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sc.clear.pattern.R
import java.io.File

/** Grid cells: the photo or video thumbnail and the selection mark. */
class TrashAdapter(private val activity: Activity) : BaseQuickAdapter<MediaItem, BaseViewHolder>(R.layout.item_media) {
    override fun convert(holder: BaseViewHolder, item: MediaItem) {
        // Glide clears a recycled ImageView's earlier request before loading, so a reused cell
        // does not show a stale thumbnail.
        Glide.with(activity).load(File(item.path)).into(holder.getView<ImageView>(R.id.iv_thumb))
        holder.getView<View>(R.id.iv_check).isSelected = item.isSelected
    }
}
