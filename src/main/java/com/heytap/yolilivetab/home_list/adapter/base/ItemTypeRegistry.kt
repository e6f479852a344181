/*
 * Maps each RecyclerView viewType to the delegate that inflates, initializes, binds and recycles
 * that item kind, behind one lazily created shared instance. registerItems fills the map during
 * construction with types 0 to 3 and nothing else. Each public method forwards to the delegate for
 * its viewType and throws IllegalArgumentException for any other value. One delegate object serves
 * every holder of its type.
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
class ItemTypeRegistry {
    /**
     * Keys are viewType ints 0–3, not the style codes in IStyleServerType.
     */
    @SuppressLint("UseSparseArrays")
    private val map: MutableMap<Int, BaseItemDelegate> = HashMap()

    init {
        registerItems()
    }

    private fun addItemType(viewType: Int, delegate: BaseItemDelegate) {
        map[viewType] = delegate
    }

    private fun registerItems() {
        addItemType(0, LiveVideoItem())
        addItemType(1, SowingBannerViewItem())
        addItemType(2, NoMoreDataItem())
        addItemType(3, SubscribeLivingViewDelegate())
    }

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
        // The delegate call returns Unit, so the throw fires only when no delegate is registered
        // for viewType.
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

    companion object ItemTypeRegistryCompanion {
        private var instance: ItemTypeRegistry? = null

        /**
         * The outer check skips locking once the instance exists; the inner one stops two racing
         * first callers from both constructing it.
         */
        fun getInstance(): ItemTypeRegistry? {
            if (null == instance) {
                synchronized(ItemTypeRegistry::class.java) {
                    if (null == instance) {
                        instance = ItemTypeRegistry()
                    }
                }
            }
            return instance
        }
    }
}
