/*
 * Inflates the "no more data" row as a data-bound view and wraps it in an EntityHolder. No other
 * BaseItemDelegate methods are overridden here, so the base class handles binding.
 */
package com.heytap.yolilivetab.home_list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.heytap.browser.video.common.ItemNoMoreDataBinding
import com.heytap.yolilivetab.R
import com.heytap.yolilivetab.home_list.adapter.base.BaseItemDelegate
import com.heytap.yolilivetab.home_list.adapter.base.EntityHolder

/**
 * @Description : 没有更多数据item
 *
 */
class NoMoreDataItem : BaseItemDelegate() {

    override fun inflate(parent: ViewGroup): EntityHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_no_more_data,
            parent,
            false
        )
        // The cast holds only while the item_no_more_data layout produces ItemNoMoreDataBinding.
        val viewBinding = binding as ItemNoMoreDataBinding
        return EntityHolder(viewBinding)
    }

}
