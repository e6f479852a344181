package com.yy.mobile.multivlayout

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter

/**
 * One section of a [MultiDelegateAdapter]: made from its class for one item, which it shows
 * through [data], laid out by the helper that [onCreateLayoutHelper] gives.
 */
abstract class MultiAdapter<T, VH : RecyclerView.ViewHolder> : DelegateAdapter.Adapter<VH>() {

    lateinit var context: Context

    private var item: Any? = null

    /**
     * The item this section shows; set by [MultiDelegateAdapter.setData] before it is bound.
     */
    @Suppress("UNCHECKED_CAST")
    var data: T
        get() = item as T
        set(value) {
            item = value
        }

    /**
     * The view type of the row at this position within the section.
     */
    open fun setItemViewType(position: Int): Int = 0

    override fun getItemViewType(position: Int): Int = setItemViewType(position)
}
