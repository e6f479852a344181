/*
 * Holds the same viewType-to-delegate table as ItemTypeRegistry, types 0 to 3, under its own
 * lazily created singleton. Because it builds its own delegates, its SubscribeLivingViewDelegate
 * keeps an adapter separate from the one in ItemTypeRegistry. Each public method looks up the
 * delegate by viewType and forwards the call. An unregistered viewType throws
 * IllegalArgumentException instead of being ignored.
 */
package com.heytap.yolilivetab.home_list.adapter.base

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.heytap.live.business.commoninterface.bean.ListItem
import com.heytap.yolilivetab.home_list.adapter.LiveVideoItem
import com.heytap.yolilivetab.home_list.adapter.NoMoreDataItem
import com.heytap.yolilivetab.home_list.adapter.SowingBannerViewItem
import com.heytap.yolilivetab.home_list.adapter.SubscribeLivingViewDelegate

/*
 * ItemTypeRegistry负责注册每一种viewType对应的处理类。此处封装出口，
 * 在需要添加新的item类型时只需在此处添加代码即可（并实现BaseItemDelegate派生类的定义），
 * 而不会影响到原有的item类型。
 */
class SafeItemTypeRegistry {
    @SuppressLint("UseSparseArrays")
    private val map: MutableMap<Int, BaseItemDelegate> = HashMap()

    init {
        registerItems()
    }

    private fun addItemType(viewType: Int, delegate: BaseItemDelegate) {
        map[viewType] = delegate
    }

    /**
     * Runs from init, so the map is filled before the constructor returns.
     */
    private fun registerItems() {
        addItemType(0, LiveVideoItem())
        addItemType(1, SowingBannerViewItem())
        addItemType(2, NoMoreDataItem())
        addItemType(3, SubscribeLivingViewDelegate())
    }

    /**
     * Inflation and binding use the same key, so a viewType registered once here is both created
     * and bound.
     */
    fun inflate(parent: ViewGroup, viewType: Int): EntityHolder {
        return map[viewType]?.inflate(parent)
            ?: throw IllegalArgumentException("unkown viewType")
    }

    fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: ListItem?,
        viewType: Int
    ) {
        map[viewType]?.onBindViewHolder(holder, position, item)
            ?: throw IllegalArgumentException("unkown viewType")
    }

    fun onCreateViewHolder(
        holder: RecyclerView.ViewHolder,
        parent: ViewGroup,
        viewType: Int,
        param:Map<String, Any>?
    ) {
        map[viewType]?.onCreateViewHolder(holder, parent, viewType,param)
            ?: throw IllegalArgumentException("unkown viewType")
    }

    fun onViewRecycled(holder: RecyclerView.ViewHolder, itemViewType: Int) {
        map[itemViewType]?.onViewRecycled(holder)
            ?: throw IllegalArgumentException("unkown viewType")
    }

    companion object SafeItemTypeRegistryCompanion {
        private var instance: SafeItemTypeRegistry? = null

        /**
         * Created under the class lock on the first call and reused after that. The second null
         * check stops two concurrent first callers from each building one.
         */
        fun getInstance(): SafeItemTypeRegistry? {
            if (null == instance) {
                synchronized(SafeItemTypeRegistry::class.java) {
                    if (null == instance) {
                        instance = SafeItemTypeRegistry()
                    }
                }
            }
            return instance
        }
    }
}
