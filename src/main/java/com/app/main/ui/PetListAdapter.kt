/*
 * Binds each PetData's name and desc to the two TextViews of item_pet, chaining the holder's
 * setText calls.
 */
package com.app.main.ui

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.model.PetData
import com.sc.clear.pattern.R

class PetListAdapter : BaseQuickAdapter<PetData, BaseViewHolder>(R.layout.item_pet) {
    override fun convert(holder: BaseViewHolder, item: PetData) {
        holder.setText(R.id.tv_name, item.name).setText(R.id.tv_desc, item.desc)
    }
}
