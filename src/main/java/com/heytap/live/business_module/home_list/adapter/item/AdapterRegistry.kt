/*
 * Maps integer view types to ItemAdapter2 delegates and forwards RecyclerView create, bind,
 * payload-bind and recycle calls to the delegate registered for each type. The table is filled
 * once in the constructor with types 0 through 3, and the companion hands out one shared instance.
 * Every forwarding method looks up the type first and throws IllegalArgumentException when nothing
 * is registered, so an item whose view type is outside 0–3 fails there instead of being skipped.
 */
package com.heytap.live.business_module.home_list.adapter.item

import android.annotation.SuppressLint
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.heytap.live.business.commoninterface.bean.ListItem
import com.heytap.live.business_module.home_list.adapter.NoMoreDataViewItem
import com.heytap.live.business_module.home_list.adapter.SowingBannerViewItem
import com.heytap.live.business_module.home_list.adapter.SubscribeRecommendDelegate
import com.heytap.live.business_module.home_list.adapter.VideoItemDelegate

class AdapterRegistry {
    @SuppressLint("UseSparseArrays")
    private val map: MutableMap<Int, ItemAdapter2> = HashMap()

    private fun registerAdapter(type: Int, adapter: ItemAdapter2) {
        // Registering the same type again replaces the earlier delegate.
        map[type] = adapter
    }

    private fun registerAdapters() {
        registerAdapter(0, VideoItemDelegate())
        registerAdapter(1, SowingBannerViewItem())
        registerAdapter(2, NoMoreDataViewItem())
        registerAdapter(3, SubscribeRecommendDelegate())
    }

    fun createViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        // Example: viewType 1 resolves to SowingBannerViewItem, while viewType 4 throws here.
        val adapter = map[viewType] ?: throw IllegalArgumentException("unkown viewType")
        return adapter.createViewHolder(parent)
    }

    fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, data: ListItem?, viewType: Int) {
        val adapter = map[viewType] ?: throw IllegalArgumentException("unkown viewType")
        adapter.bindViewHolder(holder, position, data)
    }

    fun bindWithPayloads(holder: RecyclerView.ViewHolder, parent: ViewGroup, viewType: Int, payloads: Map<String, Any>?) {
        val adapter = map[viewType] ?: throw IllegalArgumentException("unkown viewType")
        adapter.bindWithPayloads(holder, parent, viewType, payloads)
    }

    fun recycleViewHolder(holder: RecyclerView.ViewHolder, viewType: Int) {
        val adapter = map[viewType] ?: throw IllegalArgumentException("unkown viewType")
        adapter.onViewRecycled(holder)
    }

    init {
        registerAdapters()
    }

    companion object {
        private var instance: AdapterRegistry? = null

        fun getInstance(): AdapterRegistry? {
            if (instance == null) {
                // The second null check inside the lock means only the first caller builds the
                // registry, and later calls return that same object.
                synchronized(AdapterRegistry::class.java) { if (instance == null) instance = AdapterRegistry() }
            }
            return instance
        }
    }
}
