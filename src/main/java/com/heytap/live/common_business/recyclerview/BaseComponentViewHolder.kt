/*
 * Base holder for component rows. The adapter calls onViewCreated and the listener setters at
 * creation, bindComponent on every bind, and onViewDetached on detach. A row that contains an
 * inner list calls setupLayoutManager once, then bindComponents on each bind to show its child
 * components.
 */
package com.heytap.live.common_business.recyclerview

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.heytap.live.common_business.componentData.Component2

/**
 * 组件列表的父viewholder
 */
open class BaseComponentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var trackInfo: TrackInfo? = null
        set(value) {
            field = value
        }

    protected var clickListener: BaseComponentAdapter.ItemClickListener? = null

    /**
     * Set only by setupLayoutManager; calling bindComponents before that throws.
     */
    lateinit var mComponentViewAdapter: BaseComponentAdapter

    protected var holderListener: HolderListener? = null

    /**
     * A list owned by this holder and given to the inner adapter, which changes it in place.
     */
    private val mComponentList = ArrayList<Component2>()

    /**
     * Set by bindComponent; reading it before the first bind throws.
     */
    protected lateinit var mComponent: Component2

    fun setClickListenerExternal(listener: BaseComponentAdapter.ItemClickListener?) {
        clickListener = listener
    }

    fun setHolderListenerExternal(listener: HolderListener?) {
        holderListener = listener
    }

    /**
     * ViewHolder被创建时调用
     */
    open fun onViewCreated() {

    }

    /**
     * 设置三方view的数据为需要绑定的组件数据
     */
    open fun bindComponent(component: Component2, position: Int) {
        mComponent = component
        trackInfo = component.callback
        // Replaced on every bind. The position is the one captured now, while clickListener is
        // read at click time.
        itemView.setOnClickListener {
            clickListener?.onItemClick(it, position, component)
        }

    }

    /**
     * ViewHolder移出屏幕时调用
     * Do recycle works.
     */
    open fun onViewDetached() {

    }

    /**
     * ViewHolder可视性变化时调用
     */
    open fun onVisibilityChanged(isVisibleToUser: Boolean) {

    }

    fun setupLayoutManager(recyclerView: RecyclerView?, orientation: Int) {
        val linearLayoutManager = LinearLayoutManager(itemView.context)
        linearLayoutManager.orientation = orientation
        recyclerView?.layoutManager = linearLayoutManager
        mComponentViewAdapter = BaseRecyclerAdapter(mComponentList)
        recyclerView?.adapter = mComponentViewAdapter
        // Turns off nested scrolling for the inner list.
        recyclerView?.isNestedScrollingEnabled = false
    }

    fun bindComponents(recyclerView: RecyclerView?, componentList: ArrayList<Component2>?) {
        // A null list hides the inner list and keeps its old content. Any other list, even an
        // empty one, shows the inner list and is diffed against its current content.
        if (componentList != null) {
            recyclerView?.visibility = View.VISIBLE
            mComponentViewAdapter.updateComponents(componentList)
        } else {
            recyclerView?.visibility = View.GONE
        }
    }

}
