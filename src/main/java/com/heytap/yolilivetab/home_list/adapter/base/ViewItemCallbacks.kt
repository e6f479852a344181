/*
 * Maps view type numbers to shared delegates and routes holder creation, binding, payload binding
 * and recycling to them. The table is filled once in the constructor: VideoItemDelegate,
 * SowingBannerViewItem and NoMoreDataItem under 0, 1 and 2. One instance is handed out through
 * getInstance, so all callers share the same delegate objects and their precomputed state. Each
 * routing method throws IllegalArgumentException for a view type with no registered delegate.
 */
package com.heytap.yolilivetab.home_list.adapter.base

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.heytap.yolilivetab.home_list.adapter.NoMoreDataItem
import com.heytap.yolilivetab.home_list.adapter.SowingBannerViewItem
import com.heytap.yolilivetab.home_list.adapter.VideoItemDelegate

class ViewItemCallbacks {

    @SuppressLint("UseSparseArrays")
    private val map: MutableMap<Int, BaseViewItem> = HashMap()

    init {
        registerDelegates()
    }

    /**
     * Registering a view type again replaces the earlier delegate.
     */
    private fun register(viewType: Int, item: BaseViewItem) {
        map[viewType] = item
    }

    private fun registerDelegates() {

        register(0, VideoItemDelegate())
        register(1, SowingBannerViewItem())
        register(2, NoMoreDataItem())
    }


    fun createViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        val item = map[viewType]
        requireNotNull(item) { "unkown viewType" }
        return item.createViewHolder(parent)
    }

    fun bind(
        holder: RecyclerView.ViewHolder, position: Int, item: BaseListItem?, viewType: Int
    ) {
        val viewItem = map[viewType]
        requireNotNull(viewItem) { "unkown viewType" }
        viewItem.bind(holder, position, item)
    }

    fun bindPayloads(
        holder: RecyclerView.ViewHolder,
        parent: ViewGroup,
        position: Int,
        payload: Map<String, Any>?
    ) {
        // Looks up the delegate by the holder's own item view type instead of taking one as an
        // argument.
        val viewItem = map[holder.itemViewType]
        requireNotNull(viewItem) { "unkown viewType" }
        viewItem.bindPayloads(holder, parent, position, payload)
    }

    fun onViewRecycled(holder: RecyclerView.ViewHolder, viewType: Int) {
        val viewItem = map[viewType]
        requireNotNull(viewItem) { "unkown viewType" }
        viewItem.onViewRecycled(holder)
    }


    companion object {


        private var instance: ViewItemCallbacks? = null

        /**
         * Creates the registry on the first call. The null check is repeated inside the lock, so a
         * caller that was waiting on it does not build a second registry. Later calls return the
         * same object.
         */
        fun getInstance(): ViewItemCallbacks? {
            if (instance == null) {
                synchronized(ViewItemCallbacks::class.java) {
                    if (instance == null) {
                        instance = ViewItemCallbacks()
                        return instance
                    }
                }
            }
            return instance
        }
    }
}
