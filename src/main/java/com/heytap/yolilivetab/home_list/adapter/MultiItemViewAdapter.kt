/*
 * Provides a generic RecyclerView adapter that delegates item inflation, binding and recycling to
 * the SafeItemTypeRegistry singleton, keyed by each item's view type. Holders of type H are built
 * by reflection from the EntityHolder the registry inflates. Each holder receives the parameter
 * map registered for its view type through setTotalParam, which must be called before holders are
 * created. Subclasses own the data through setDataList and getDataList.
 */
package com.heytap.yolilivetab.home_list.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.heytap.browser.common.log.CommonLog
import com.heytap.live.business.commoninterface.bean.ListItem
import com.heytap.yolilivetab.home_list.adapter.base.EntityHolder
import com.heytap.yolilivetab.home_list.adapter.base.SafeItemTypeRegistry

abstract class MultiItemViewAdapter<T : ListItem, H : RecyclerView.ViewHolder>(
    private val holderClass: Class<H>
) : RecyclerView.Adapter<H>() {
    companion object {
        private val TAG = MultiItemViewAdapter::class.java.simpleName
        private fun <H> newHClass(
            holderClass: Class<H>,
            viewHolder: EntityHolder
        ): H {
            // Needs a public constructor of H that takes exactly one EntityHolder, otherwise
            // reflection throws.
            val constructor = holderClass.getConstructor(EntityHolder::class.java)
            return constructor.newInstance(viewHolder)
        }
    }

    private var totalParam: Map<Int, Map<String, Any?>?>? = null
    private var mDataList: List<T>? = arrayListOf()

    protected fun setDataList(dataList: List<T>?) {
        mDataList = dataList
    }

    protected fun getDataList(): List<T>? {
        return mDataList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): H {
        val entityHolder = inflate(parent, viewType)
        var t: H? = null
        try {
            t = newHClass(holderClass, entityHolder)
        } catch (e: Exception) {
            e.printStackTrace()
            CommonLog.e(TAG, e.message)
        }
        SafeItemTypeRegistry.getInstance()?.onCreateViewHolder(t!!, parent, viewType, getParamByViewType(viewType) as Map<String, Any>?)
        return t!!
    }

    fun setTotalParam(bindingParam: Map<Int, Map<String, Any?>?>) {
        totalParam = bindingParam
    }

    private fun getParamByViewType(viewType: Int): Map<String, Any?>? = totalParam?.get(viewType)

    override fun onBindViewHolder(holder: H, position: Int) {
        SafeItemTypeRegistry.getInstance()?.onBindViewHolder(holder, position, getInfo(position), holder.itemViewType)
    }

    override fun onViewRecycled(holder: H) {
        super.onViewRecycled(holder)
        SafeItemTypeRegistry.getInstance()?.onViewRecycled(holder, holder.itemViewType)
    }

    override fun onViewDetachedFromWindow(holder: H) {
        super.onViewDetachedFromWindow(holder)
        // Detach is reported to the registry through the same onViewRecycled hook as recycling.
        SafeItemTypeRegistry.getInstance()?.onViewRecycled(holder, holder.itemViewType)
    }

    private fun inflate(parent: ViewGroup, viewType: Int): EntityHolder {
        // Throws a NullPointerException if the registry has no instance or its inflate returns
        // null.
        return SafeItemTypeRegistry.getInstance()?.inflate(parent, viewType)!!
    }

    fun getInfo(position: Int): ListItem? {
        if (mDataList == null || position >= mDataList!!.size || position < 0) {
            return null
        }
        return mDataList!![position]
    }

    override fun getItemViewType(position: Int): Int {
        if (mDataList == null || position >= mDataList!!.size || position < 0) {
            // Out-of-range positions and null items fall back to view type 0.
            return 0
        }
        val item: T? = mDataList!![position]
        return if (item != null) {
            mDataList!![position].getViewType()
        } else {
            0
        }
    }

    override fun getItemCount(): Int {
        return mDataList?.size ?: 0
    }

    fun clearAll() {
        // Replaces the list with an empty one, so a later setVideoList in the subclass takes its
        // insert-all path.
        mDataList = listOf()
        notifyDataSetChanged()
    }

    fun getItemPos(item: ListItem?): Int {
        if (itemCount <= 0) {
            return -1
        }
        // indexOf compares with equals and returns -1 when the item is absent.
        return mDataList!!.indexOf(item)
    }

    fun getItemInfo(position: Int): ListItem? {
        return if (position < 0 || itemCount <= position) {
            null
        } else mDataList!![position]
    }
}
