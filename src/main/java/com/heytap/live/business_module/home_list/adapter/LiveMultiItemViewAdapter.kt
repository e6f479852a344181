/*
 * Feeds LiveListInfo items to a RecyclerView through MultiItemViewAdapter and binds one click
 * listener into view types 0 to 3. updateItems replaces the list and fills it from old items when
 * fewer than MIN_ITEM_COUNT arrive. addItems appends new items, leaving out those whose liveType
 * and cpUid are already present. Both compute a DiffUtil result against the previous dataList,
 * swap in the new list and then dispatch the result to the adapter. addItems also numbers
 * view-type-0 items from the shared ListPositionState counter and then advances that counter.
 */
package com.heytap.live.business_module.home_list.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.heytap.live.business.commoninterface.bean.LiveListInfo
import com.heytap.live.business_module.home_list.adapter.item.ItemHolder
import com.heytap.live.business_module.home_list.adapter.item.LiveItemListener
import com.heytap.live.business_module.home_list.adapter.item.LiveListDiffCallback
import com.heytap.live.business_module.home_list.state.ListPositionState
import com.heytap.live.utils.DiffUtils

class LiveMultiItemViewAdapter(
    callback: LiveItemListener
) : MultiItemViewAdapter<LiveListInfo, LiveMultiItemViewAdapter.Companion.ViewHolder>(
    ViewHolder::class.java
) {
    /**
     * Keyed by view type; each entry maps a binding name to the value given to setBindingParams.
     */
    private val callbacks: MutableMap<Int, MutableMap<String, Any>> = HashMap()
    init {
        // 四种条目类型共用同一个点击回调
        val variableBindTypeMap = HashMap<String, Any>().apply {
            put("VideoItemClickCallback", callback)
        }
        // The same map instance is stored under all four types, so changing one entry changes it
        // for all of them.
        callbacks[0] = variableBindTypeMap
        callbacks[1] = variableBindTypeMap
        callbacks[2] = variableBindTypeMap
        callbacks[3] = variableBindTypeMap
        setBindingParams(callbacks)
    }

    fun getItem(position: Int): LiveListInfo? {
        // An out-of-range position gives null; with itemCount 3, position 3 returns null.
        return if (itemCount <= position || position < 0) null else dataList?.get(position)
    }

    fun getItemList(): ArrayList<LiveListInfo> {
        // When dataList is already an ArrayList, the backing list itself is returned, so the
        // caller's changes go straight into the adapter's data.
        return if (dataList is ArrayList<*>) {
            dataList as ArrayList<LiveListInfo>
        } else if (dataList.isNullOrEmpty()) {
            ArrayList<LiveListInfo>()
        } else {
            ArrayList(dataList!!)
        }
    }

    fun updateItems(items: List<LiveListInfo>?) {
        if (items.isNullOrEmpty()) {
            return
        } else if (dataList.isNullOrEmpty()) {
            // On the first load the list is adopted as it is and the whole range is reported as
            // inserted, with no diff.
            dataList = items
            notifyItemRangeInserted(0, dataList!!.size)
            return
        }
        val result: DiffUtil.DiffResult?
        val identity: DiffUtils.ItemIdentity<LiveListInfo> = LiveListDiffCallback()
        val size = items.size ?: 0
        // 新数据不足 MIN_ITEM_COUNT 条时，用旧数据补充
        if (size < MIN_ITEM_COUNT) {
            // With MIN_ITEM_COUNT 4, 1 new item and 5 old items, diff is 3 and the first 3 old
            // items are appended, giving 4. With only 2 old items, all of them are appended,
            // giving 3. Appended old items are not checked against the new ones for duplicates.
            var diff = MIN_ITEM_COUNT - size
            val oldList: MutableList<LiveListInfo>? = ArrayList(items)
            if (diff > dataList!!.size) {
                oldList!!.addAll(dataList!!)
            } else {
                oldList!!.addAll(dataList!!.subList(0, diff))
            }
            // The diff is taken against the current dataList before the swap, so the dispatched
            // changes describe the move from old to new. If the helper returns null, nothing is
            // dispatched.
            result = DiffUtils.calculateDiff(dataList, oldList, identity)
            dataList = oldList
        } else {
            result = DiffUtils.calculateDiff(dataList, items, identity)
            dataList = items
        }
        result?.dispatchUpdatesTo(this)
    }

    fun addItems(items: List<LiveListInfo>?) {
        if (items.isNullOrEmpty()) {
            return
        }
        val newList: MutableList<LiveListInfo> = ArrayList(items)
        val oldLists: MutableList<LiveListInfo>
        if (!dataList.isNullOrEmpty()) {
            // The copy leaves dataList untouched for the diff, while the new items are appended to
            // the copy.
            oldLists = ArrayList(dataList!!)
            // 去掉已在列表中的条目
            val items1: MutableIterator<LiveListInfo> = newList.iterator()
            while (items1.hasNext()) {
                val feedInfo = items1.next()
                if (containsItem(feedInfo)) {
                    items1.remove()
                }
            }
        } else {
            oldLists = ArrayList()
        }
        val listPositionState = ListPositionState.getInstance()
        val startIndex: Int? = listPositionState?.count
        var i = 0
        for (liveListInfo in newList) {
            if (liveListInfo.getViewType() == 0) {
                // i counts every new item, not only type-0 ones. With startIndex 10 and types
                // [0,1,0], the gridPos values are 10 and 12.
                liveListInfo.gridPos = i + startIndex!!
            }
            i++;
        }
        // The counter advances by all the items that were kept, whatever their type.
        listPositionState?.addCount(newList.size)
        oldLists.addAll(newList)
        val identity: DiffUtils.ItemIdentity<LiveListInfo> = LiveListDiffCallback()
        val result: DiffUtil.DiffResult? = DiffUtils.calculateDiff(dataList, oldLists, identity)
        dataList = oldLists
        result?.dispatchUpdatesTo(this)
    }

    private fun sizeOf(items: ArrayList<LiveListInfo>?): Int {
        return items?.size ?: 0
    }

    private fun containsItem(itemData: LiveListInfo): Boolean {
        // Callers must ensure dataList is non-null; addItems calls this only when dataList is
        // non-empty.
        for (iterator in dataList!!) {
            if (itemData.liveType == iterator.liveType && itemData.cpUid == iterator.cpUid) {
                return true
            }
        }
        return false;
    }

    companion object {
        const val MIN_ITEM_COUNT = 4
        /**
         * The item view is the root of the ViewDataBinding held in ItemHolder.data, and the same
         * binding is kept for later binding.
         */
        class ViewHolder(root: ItemHolder) : RecyclerView.ViewHolder((root.data as ViewDataBinding).root) {
            val binding: ViewDataBinding? = root.data as ViewDataBinding?
        }
    }
}
