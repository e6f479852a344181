/*
 * Binds a list row that holds a horizontal nested list, all of it fed by one shared adapter.
 * createViewHolder inflates the row layout. bindWithPayloads puts the LiveItemListener found under
 * the "VideoItemClickCallback" key onto the binding. bindViewHolder connects the nested
 * RecyclerView to the adapter and forwards nested clicks to that listener through
 * onPositionChanged. The item argument is never read, so the row's contents come from the shared
 * adapter rather than from the ListItem.
 */
package com.heytap.live.business_module.home_list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.heytap.live.R
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.business.commoninterface.bean.ListItem
import com.heytap.live.business_module.home_list.adapter.item.ItemAdapter2
import com.heytap.live.business_module.home_list.adapter.item.ItemHolder
import com.heytap.live.business_module.home_list.adapter.item.LiveItemListener
import com.heytap.live.databinding.LiveSubscribeRecommendItemBinding

class SubscribeRecommendDelegate : ItemAdapter2() {
    override fun createViewHolder(parent: ViewGroup): ItemHolder {
        val binding = DataBindingUtil.inflate<LiveSubscribeRecommendItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.live_subscribe_recommend_item, parent, false
        )
        return ItemHolder(binding)
    }

    override fun bindWithPayloads(
        holder: RecyclerView.ViewHolder, parent: ViewGroup,
        viewType: Int, payloads: Map<String, Any>?
    ) {
        val binding = (holder as LiveMultiItemViewAdapter.Companion.ViewHolder).binding as LiveSubscribeRecommendItemBinding
        // A null map leaves whatever listener the binding already holds.
        if (payloads != null) {
            val callback = payloads["VideoItemClickCallback"] as LiveItemListener
            binding.item = callback
        }
    }

    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: ListItem?
    ) {
        val binding = (holder as LiveMultiItemViewAdapter.Companion.ViewHolder).binding as LiveSubscribeRecommendItemBinding
        binding.recyclerView.layoutManager = LinearLayoutManager(
            AppContextHolder.getInstance().appContext,
            LinearLayoutManager.HORIZONTAL, false
        )

        // One adapter instance per delegate is shared by every row this delegate binds.
        binding.recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener(object : SubscribeLivingAdapter.OnItemClickListener2 {
            override fun onItemClick(itemPosition: Int) {
                // The listener is read when the click happens, so one set later by
                // bindWithPayloads is still used; if none was set, the click does nothing.
                binding.item?.onPositionChanged(itemPosition)
            }
        })

        // Applies pending binding values now instead of on the next frame, so the row is measured
        // with current data.
        binding.executePendingBindings()
    }

    /**
     * Created on the first bind, using the application context rather than the row's context.
     */
    private val mAdapter by lazy {
        SubscribeLivingAdapter(AppContextHolder.getInstance().appContext)
    }
}
