/*
 * Supports a RecyclerView with many item kinds by passing holder creation, one-time setup,
 * per-position binding and recycling to the AdapterRegistry singleton. Each item's view type comes
 * from its getViewType. A new holder is built in three steps: the registry creates an ItemHolder,
 * reflection wraps it in H, and the registry's bindWithPayloads receives the parameter map for
 * that view type. Parameters set through setBindingParams reach only holders created after the
 * call, because bindWithPayloads runs once per holder, at creation.
 */
package com.heytap.live.business_module.home_list.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.heytap.browser.yoli.log.LogFacade
import com.heytap.live.business.commoninterface.bean.ListItem
import com.heytap.live.business_module.home_list.adapter.item.AdapterRegistry
import com.heytap.live.business_module.home_list.adapter.item.ItemHolder
import java.lang.reflect.InvocationTargetException

/**
 * Routes creation, binding and recycling of each view type through AdapterRegistry. H must have a
 * public constructor that takes an ItemHolder.
 */
abstract class MultiItemViewAdapter<T : ListItem?, H : RecyclerView.ViewHolder>(private val holderClass: Class<H>) :
    RecyclerView.Adapter<H>() {
    /**
     * Keyed by view type, and each inner map goes to bindWithPayloads when a holder of that type
     * is created.
     */
    private var bindingParams: Map<Int, Map<String, Any>>? = null

    /**
     * Setting it stores only the reference, with no change notification.
     */
    protected var dataList: List<T>? = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): H {
        var holder: H? = null
        val itemHolder = createItemHolder(parent, viewType)
        // Any reflection failure is caught and logged here, so holder stays null.
        try {
            holder = createHolder(holderClass, itemHolder)
        } catch (ex: Exception) {
            ex.printStackTrace()
            LogFacade.e(TAG, ex.message)
        }
        // Per-holder setup runs here once, with this view type's parameters or null when none were
        // set.
        AdapterRegistry.getInstance()?.bindWithPayloads(holder!!, parent, viewType, getBindingParam(viewType))
        return holder!!
    }

    fun setBindingParams(bindingParam: Map<Int, Map<String, Any>>) {
        bindingParams = bindingParam
    }

    private fun getBindingParam(viewType: Int): Map<String, Any>? {
        return if (bindingParams == null) {
            null
        } else bindingParams!![viewType]
    }

    override fun onBindViewHolder(holder: H, position: Int) {
        AdapterRegistry.getInstance()?.bindViewHolder(holder, position, getItemData(position), holder.getItemViewType())
    }

    override fun onViewRecycled(holder: H) {
        super.onViewRecycled(holder)
        AdapterRegistry.getInstance()?.recycleViewHolder(holder, holder.getItemViewType())
    }

    /**
     * Detaching also passes the holder to recycleViewHolder, so a holder that is detached and then
     * recycled reaches the registry twice.
     */
    override fun onViewDetachedFromWindow(holder: H) {
        super.onViewDetachedFromWindow(holder)
        AdapterRegistry.getInstance()?.recycleViewHolder(holder, holder.getItemViewType())
    }

    private fun createItemHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        // The !! throws if the registry instance or the ItemHolder it creates is null.
        return AdapterRegistry.getInstance()?.createViewHolder(parent, viewType)!!
    }

    fun getItemData(position: Int): ListItem? {
        // Negative or out-of-range positions give null instead of throwing; with 5 items, position
        // 5 returns null.
        return if (dataList != null && position < dataList!!.size && position >= 0) dataList!![position] else null
    }

    override fun getItemViewType(position: Int): Int {
        // Null entries and out-of-range positions both map to view type 0.
        return if (dataList != null && position < dataList!!.size && position >= 0 && dataList!![position] != null) dataList!![position]!!.getViewType() else 0
    }

    override fun getItemCount(): Int {
        return if (dataList != null) dataList!!.size else 0
    }

    fun clearAll() {
        // An empty list rather than null keeps itemCount at 0 and makes indexOfItem return -1.
        dataList = emptyList()
        notifyDataSetChanged()
    }

    fun indexOfItem(item: ListItem?): Int {
        // itemCount is 0 when the list is null, so this check keeps dataList!! from running on
        // null.
        return if (itemCount <= 0) -1 else dataList!!.indexOf(item)
    }

    fun getItemAt(index: Int): ListItem? {
        val itemCount = itemCount
        // With 3 items, index 3 fails the check because itemCount <= index, and it returns null
        // before the list is read.
        if (index < 0 || itemCount <= index)
            return null
        return dataList!![index]
    }


    companion object {
        private val TAG: String = MultiItemViewAdapter::class.java.simpleName

        // Instantiates the holder class through its (ItemHolder) constructor
        @Throws(
            NoSuchMethodException::class,
            InstantiationException::class,
            IllegalAccessException::class,
            InvocationTargetException::class
        )
        private fun <H> createHolder(clazz: Class<H>, view: ItemHolder): H {
            // getConstructor finds only public constructors and throws NoSuchMethodException
            // unless one takes exactly an ItemHolder.
            val constructor = clazz.getConstructor(ItemHolder::class.java)
            return constructor.newInstance(view)
        }
    }
}
