/*
 * Creates the holder for the end-of-list item by inflating live_item_no_more_data through data
 * binding and wrapping the binding in an ItemHolder. Only creation is overridden here.
 */
package com.heytap.live.business_module.home_list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.heytap.live.R
import com.heytap.live.business_module.home_list.adapter.item.ItemAdapter2
import com.heytap.live.business_module.home_list.adapter.item.ItemHolder
import com.heytap.live.databinding.LiveItemNoMoreDataBinding

class NoMoreDataViewItem : ItemAdapter2() {
    override fun createViewHolder(parent: ViewGroup): ItemHolder {
        // Passing false for attachToParent leaves adding the view to the parent up to
        // RecyclerView.
        val binding: LiveItemNoMoreDataBinding = DataBindingUtil.inflate<LiveItemNoMoreDataBinding>(
            LayoutInflater.from(parent.getContext()),
            R.layout.live_item_no_more_data,
            parent,
            false
        )
        return ItemHolder(binding)
    }
}
