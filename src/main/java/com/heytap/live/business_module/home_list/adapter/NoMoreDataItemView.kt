/*
 * Creates the view holder for one list row type by inflating the live_item_no_more_data
 * data-binding layout and wrapping it in an ItemViewHolder.
 */
package com.heytap.live.business_module.home_list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.heytap.live.R
import com.heytap.live.business_module.home_list.adapter.base.ItemViewHolder
import com.heytap.live.business_module.home_list.adapter.base.ViewTypeDelegate
import com.heytap.live.databinding.LiveItemNoMoreDataBinding

class NoMoreDataItemView : ViewTypeDelegate(){
    override fun createViewHolder(parent: ViewGroup): ItemViewHolder {
        // Passing parent lets the layout's params resolve, while false leaves attaching the row to
        // the caller.
        val binding: ViewDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.live_item_no_more_data,
                parent,
                false)
        // The cast throws ClassCastException if this layout's binding isn't
        // LiveItemNoMoreDataBinding.
        return ItemViewHolder(binding as LiveItemNoMoreDataBinding)
    }

}
