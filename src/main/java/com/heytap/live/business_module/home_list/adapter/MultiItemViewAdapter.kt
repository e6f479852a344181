package com.heytap.live.business_module.home_list.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.heytap.browser.yoli.log.LogFacade
import com.heytap.live.business.commoninterface.bean.ListItem
import com.heytap.live.business_module.home_list.adapter.item.AdapterRegistry
import com.heytap.live.business_module.home_list.adapter.base.ViewAbstract
import java.lang.reflect.InvocationTargetException

/**
 * Routes creation, binding and recycling of each view type through AdapterRegistry. H must have a
 * public constructor that takes a ViewAbstract.
 */
abstract class MultiItemViewAdapter<T : ListItem?, H : RecyclerView.ViewHolder>(private val holderClass: Class<H>) :
    RecyclerView.Adapter<H>() {
    private var bindingParams: Map<Int, Map<String, Any>>? = null

    protected fun setDataList(dataList: List<T>?) {
        // Only the reference is stored, with no change notification.
        mDataList = dataList
    }

    protected fun getDataList(): List<T>? {
        return mDataList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): H {
        var holder: H? = null
        val itemHolder = createViewAbstract(parent, viewType)
        try {
            holder = createHolder(holderClass, itemHolder)
        } catch (ex: Exception) {
            ex.printStackTrace()
            LogFacade.e(TAG, ex.message)
        }
        // Per-view-type params from setBindingParams are applied only here, when a holder is
        // created. Changing them later affects only holders created afterwards.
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

    override fun onViewDetachedFromWindow(holder: H) {
        super.onViewDetachedFromWindow(holder)
        // Detaching also goes through recycleViewHolder, so a registered item may see the same
        // holder twice: once when it leaves the window and again when it is recycled.
        AdapterRegistry.getInstance()?.recycleViewHolder(holder, holder.getItemViewType())
    }

    private fun createViewAbstract(parent: ViewGroup, viewType: Int): ViewAbstract {
        return AdapterRegistry.getInstance()?.createViewHolder(parent, viewType)!!
    }

    fun getItemData(position: Int): ListItem? {
        // A negative or out-of-range position yields null instead of throwing.
        return if (mDataList != null && position < mDataList!!.size && position >= 0) mDataList!![position] else null
    }

    override fun getItemViewType(position: Int): Int {
        // A null entry or an out-of-range position maps to view type 0.
        return if (mDataList != null && position < mDataList!!.size && position >= 0 && mDataList!![position] != null) mDataList!![position]!!.getViewType() else 0
    }

    override fun getItemCount(): Int {
        return if (mDataList != null) mDataList!!.size else 0
    }

    fun clearAll() {
        // A new empty list is swapped in, so a list handed to setDataList is not mutated.
        mDataList = emptyList()
        notifyDataSetChanged()
    }

    fun indexOfItem(item: ListItem?): Int {
        // itemCount is 0 when the list is null, so this check keeps mDataList!! from running on
        // null.
        return if (itemCount <= 0) -1 else mDataList!!.indexOf(item)
    }

    fun getItemAt(index: Int): ListItem? {
        val itemCount = itemCount
        if (index < 0 || itemCount <= index)
            return null
        return mDataList!![index]
    }

    private var mDataList: List<T>? = ArrayList()


    companion object {
        private val TAG: String = MultiItemViewAdapter::class.java.simpleName

        // Instantiates the holder class through its (ViewAbstract) constructor
        @Throws(
            NoSuchMethodException::class,
            InstantiationException::class,
            IllegalAccessException::class,
            InvocationTargetException::class
        )
        private fun <H> createHolder(clazz: Class<H>, view: ViewAbstract): H {
            // getConstructor finds only public constructors and throws NoSuchMethodException
            // unless one takes exactly a ViewAbstract.
            val constructor = clazz.getConstructor(ViewAbstract::class.java)
            return constructor.newInstance(view)
        }
    }
}
