/*
 * Binds a FileItem to an item_file row: the icon, the name, the formatted size and the check mark.
 */
package com.filelist.adapter

import android.app.Activity
import android.view.View
import app.data.file.formatSize
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.filedata.bean.FileItem
import com.sc.clear.pattern.R

/** Rows of large files (type 2) or install packages (type 3). */
class FileListAdapter(activity: Activity, val type: Int) : BaseQuickAdapter<FileItem, BaseViewHolder>(R.layout.item_file) {
    override fun convert(holder: BaseViewHolder, item: FileItem) {
        holder.setImageResource(R.id.iv_icon, item.icon)
            .setText(R.id.tv_name, item.name)
            .setText(R.id.tv_size, formatSize(item.size))
        // The check mark follows isSelect through the view's selected state. Rows are recycled, so
        // this is set on every bind.
        holder.getView<View>(R.id.iv_check).isSelected = item.isSelect
    }
}
