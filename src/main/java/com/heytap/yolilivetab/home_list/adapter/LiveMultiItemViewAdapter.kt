/*
 * A RecyclerView adapter for live list items that keeps its list in the MultiItemViewAdapter base
 * and applies changes through DiffUtil results instead of full refreshes. The constructor
 * registers one parameter map holding the click callback for view types 0, 1 and 2. setVideoList
 * replaces the list and pads a short incoming list with leading items of the current one.
 * addVideoList appends items and gives view-type-0 items a sort index from the shared
 * RequestCounter. Both methods compute the diff against the old list before calling setDataList,
 * then dispatch it.
 */
package com.heytap.yolilivetab.home_list.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.heytap.yolilivetab.home_list.adapter.base.BindingHolder
import com.heytap.yolilivetab.home_list.adapter.base.DefaultDiffCallback
import com.heytap.yolilivetab.home_list.adapter.base.VideoItemClickCallback
import com.heytap.live.business.commoninterface.bean.LiveListInfo
import com.heytap.yolilivetab.home_list.data.RequestCounter
import com.heytap.yolilivetab.utils.DiffHelper

class LiveMultiItemViewAdapter constructor (callback: VideoItemClickCallback) :
    MultiItemViewAdapter<LiveListInfo, LiveMultiItemViewAdapter.Companion.ViewHolder>(ViewHolder::class.java) {
    /**
     * Parameter maps passed to the base adapter, keyed by view type.
     */
    private val totalParam = hashMapOf<Int, Map<String, Any>>()
    /**
     * Reads the base adapter's list on every access, so it reflects each setDataList call.
     */
    private val dataList: List<LiveListInfo>? get() = getDataList()

    init {
        val params = hashMapOf<String, Any>()
        params["VideoItemClickCallback"] = callback
        // view types 0, 1 and 2 share the same click callback
        totalParam[0] = params
        totalParam[1] = params
        totalParam[2] = params
        setTotalParam(totalParam)
    }

    fun getItem(pos: Int): LiveListInfo? {
        // Checked against itemCount, so negative or out-of-range positions give null.
        return if (pos < 0 || itemCount <= pos) null else dataList?.get(pos)
    }

    fun getVideoLists(): ArrayList<LiveListInfo> {
        // When the list is an ArrayList, the backing list itself is returned, so edits to it
        // change the adapter's data; otherwise a copy is returned, or a new empty list when there
        // is no data.
        return if (dataList is ArrayList<*>) {
            dataList as ArrayList<LiveListInfo>
        } else dataList?.takeUnless { it.isNullOrEmpty() }?.let { ArrayList(dataList as MutableCollection<LiveListInfo>) }?: ArrayList<LiveListInfo>()
    }

    fun setVideoList(infoNew: MutableList<LiveListInfo>?) {
        if (!infoNew.isNullOrEmpty()) {
            // On the first fill there is nothing to diff, so all new items are reported as one
            // range insert.
            if (dataList.isNullOrEmpty()) {
                setDataList(infoNew)
                notifyItemRangeInserted(0, dataList!!.size)
                return
            }
            val itemCallback: DiffHelper.ItemCallback<Any?> = DefaultDiffCallback()
            val result: DiffUtil.DiffResult?
            if (infoNew.size < MIN_VISIBLE_COUNT) {
                // For example, 1 new item with 10 current items gives fillCount 3, so the list
                // becomes the new item plus current items 0 to 2; with only 2 current items, both
                // are appended.
                val fillCount = MIN_VISIBLE_COUNT - infoNew.size
                val newList = ArrayList(infoNew)
                if (fillCount > dataList!!.size) {
                    newList.addAll(dataList!!)
                } else {
                    newList.addAll(dataList!!.subList(0, fillCount))
                }
                // The diff must be computed before setDataList; afterwards dataList already
                // returns the new list.
                result = DiffHelper.calculateDiff(dataList, newList, itemCallback)
                setDataList(newList)
            } else {
                result = DiffHelper.calculateDiff(dataList, infoNew, itemCallback)
                setDataList(infoNew)
            }
            result?.dispatchUpdatesTo(this)
        }
    }


    fun addVideoList(infoIn: MutableList<LiveListInfo>?) {
        if (!infoIn.isNullOrEmpty()) {
            val newCards = ArrayList(infoIn)
            val listNew: ArrayList<LiveListInfo> = if (dataList.isNullOrEmpty()) ArrayList() else ArrayList(dataList!!)
            // normal items get a sort index that continues the running count
            val holder = RequestCounter.Factory
            val requestCounter: RequestCounter? = holder.getInstance()
            // The counter is read before addCount, so indices continue from the items counted so
            // far. With count 20 and a batch of 3 whose middle item is not type 0, the sort
            // indices are 20 and 22, and the counter then grows by 3.
            val levelExposeCount = requestCounter?.getCount()
            for (i in newCards.indices) {
                val item = newCards[i]
                if (item.getViewType() == 0) {
                    item.sortIndex = levelExposeCount!! + i
                }
            }
            requestCounter?.addCount(newCards.size)
            listNew.addAll(newCards)

            val itemCallback: DiffHelper.ItemCallback<Any?> = DefaultDiffCallback()
            // Diffing the old list against the appended one reports the new cards as insertions at
            // the tail.
            val diffResult = DiffHelper.calculateDiff(dataList, listNew, itemCallback)

            setDataList(listNew)
            diffResult?.dispatchUpdatesTo(this)
        }
    }

    private fun safeSize(list: ArrayList<LiveListInfo>?): Int {
        return list?.size ?: 0
    }

    private fun containsItem(item: LiveListInfo): Boolean {
        // Items count as the same when both type and cpUid match; dataList must be non-null here.
        return dataList!!.any { it.getType() == item.getType() && it.cpUid == item.cpUid }
    }

    companion object {

        /**
         * setVideoList pads an incoming list shorter than this with items from the current list.
         */
        const val MIN_VISIBLE_COUNT = 4
        /**
         * Wraps the data-binding root view and keeps the binding for use when items are bound.
         */
        class ViewHolder(root : BindingHolder) : RecyclerView.ViewHolder((root.getBinding() as ViewDataBinding).root) {
            private var binding: ViewDataBinding? = null

            fun getBinding(): ViewDataBinding? {
                return binding
            }

            init {
                binding = root.getBinding() as ViewDataBinding?
            }
        }
    }

}
