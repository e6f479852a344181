/*
 * Base contract for one row type: subclasses must build the holder, while recycling, binding and
 * payload binding do nothing by default, so a subclass overrides only what its row needs.
 */
package com.heytap.live.business_module.home_list.adapter.item

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.heytap.live.business.commoninterface.bean.ListItem

abstract class ItemAdapter2 {

    open fun onViewRecycled(holder: RecyclerView.ViewHolder) {}
    abstract fun createViewHolder(parent: ViewGroup): ItemHolder
    open fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        any: ListItem?
    ) {
    }

    open fun bindWithPayloads(
        holder: RecyclerView.ViewHolder,
        parent: ViewGroup,
        viewType: Int,
        payloads: Map<String, Any>?
    ) {
    }
}
