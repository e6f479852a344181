package com.heytap.yolilivetab.home_list.adapter.base

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup

/**
 * One delegate per view type. It creates its holder and binds data; the optional hooks do nothing
 * by default.
 */
abstract class BaseViewItem {

    abstract fun createViewHolder(parent: ViewGroup): BindingHolder

    /**
     * Called for partial updates carrying a keyed payload; the default ignores it.
     */
    open fun bindPayloads(holder: RecyclerView.ViewHolder, parent: ViewGroup, position: Int, payload: Map<String, Any>?) {
    }

    /**
     * Bind the data to the holder
     *
     * @param holder   ViewHolder
     * @param position position of adapter's dataSet
     * @param item     the data item of position
     */
    open fun bind(holder: RecyclerView.ViewHolder, position: Int, item: BaseListItem?) {}

    /**
     * If have special resources (for example: bitmap) need release,
     * we can override this method to do.
     *
     * @param holder ViewHolder
     */
    open fun onViewRecycled(holder: RecyclerView.ViewHolder) {}
}
