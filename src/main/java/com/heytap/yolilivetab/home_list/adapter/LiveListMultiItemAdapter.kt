/*
 * Keeps the LiveListInfo rows of a RecyclerView. It replaces them on refresh and appends to them
 * on load-more, dispatching a DiffUtil result each time so only changed rows update. Load-more
 * drops items that match recent rows and numbers view-type-0 items with gridPos values that
 * continue a per-channel count in GridSumCache. Both paths end by asking RecyclerViewCoverVideo to
 * play the middle grid after layout.
 */
package com.heytap.yolilivetab.home_list.adapter

import android.app.Activity
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.heytap.live.business.commoninterface.bean.LiveListInfo
import com.heytap.yolilivetab.home_list.adapter.base.EntityHolder
import com.heytap.yolilivetab.home_list.adapter.base.LiveListDiffCallback
import com.heytap.yolilivetab.home_list.data.GridSumCache
import com.heytap.yolilivetab.home_list.view.RecyclerViewCoverVideo
import com.heytap.yolilivetab.utils.DiffCalculator

class LiveListMultiItemAdapter(
    activity: Activity
) : MultiItemViewAdapter<LiveListInfo, LiveListMultiItemAdapter.Companion.ViewHolder>(LiveListMultiItemAdapter.Companion.ViewHolder::class.java) {
    /**
     * Per-view-type parameters handed to holders when they are created. View types 0 to 3 share
     * one map instance holding the Activity, and any other type gets null.
     */
    private val paramsByViewType = HashMap<Int, MutableMap<String, Any?>?>()

    init {
        val param = mutableMapOf<String, Any?>(
            "Activity" to activity
        )
        paramsByViewType[0] = param
        paramsByViewType[1] = param
        paramsByViewType[2] = param
        paramsByViewType[3] = param
        setTotalParam(paramsByViewType)
    }

    /**
     * Returns null for positions outside 0 until itemCount, so callers can probe any position
     * without their own range check.
     */
    fun getListItem(position: Int): LiveListInfo? {
        return if (position < 0 || itemCount <= position) {
            null
        } else {
            getDataList()?.get(position)
        }
    }

    /**
     * When the stored list is an ArrayList, that same instance is returned, so edits to it change
     * the adapter's data without any notification. Otherwise a new ArrayList copy, or an empty
     * one, is returned.
     */
    fun getVideoLists(): ArrayList<LiveListInfo> {
        val videoList = getDataList()
        return videoList as? ArrayList<LiveListInfo>
            ?: if (videoList.isNullOrEmpty()) {
                arrayListOf()
            } else {
                arrayListOf(*videoList.toTypedArray())
            }
    }

    fun setVideoList(
        videoList: List<LiveListInfo>?,
        videoRecyclerView: RecyclerViewCoverVideo?
    ) {
        videoList?.run {
            if (!videoList.isNullOrEmpty()) {
                val oldDataList = getDataList()
                // With nothing shown yet, no diff is needed and the whole new range is reported as
                // inserted.
                if (oldDataList.isNullOrEmpty()) {
                    setDataList(this)
                    notifyItemRangeInserted(0, getDataList()?.size ?: 0)
                } else {
                    var diffResult: DiffUtil.DiffResult? = null
                    // Short results are padded with leading old items. For example, 1 new item
                    // with 5 old gives totalSize 3, so 3 old items are appended for 4 rows. With
                    // only 2 old items, all of them are appended.
                    if (size < MIN_LIST_SIZE) {
                        val totalSize = MIN_LIST_SIZE - size
                        val newList = ArrayList(this)
                        if (totalSize > oldDataList.size) {
                            newList.addAll(oldDataList)
                        } else {
                            newList.addAll(oldDataList.subList(0, totalSize))
                        }
                        // The diff must be taken before setDataList, because getDataList still
                        // returns the rows on screen at this point.
                        diffResult =
                            DiffCalculator.calculateDiff(getDataList(), newList, LiveListDiffCallback())
                        setDataList(newList)
                    } else {
                        diffResult =
                            DiffCalculator.calculateDiff(getDataList(), this, LiveListDiffCallback())
                        setDataList(this)
                    }
                    // Dispatching after setDataList means itemCount already matches the new list
                    // when RecyclerView applies the updates.
                    diffResult?.dispatchUpdatesTo(this@LiveListMultiItemAdapter)
                }
                videoRecyclerView?.playMiddleGridAfterRecyclerLayout()
            }
        }
    }

    fun addVideoList(
        channelId: String,
        videoList: List<LiveListInfo>?,
        videoRecyclerView: RecyclerViewCoverVideo?
    ) {
        videoList?.run {
            if (!videoList.isNullOrEmpty()) {
                val newVideos = arrayListOf(*videoList.toTypedArray())
                val oldDataList = getDataList()
                val tempList: ArrayList<LiveListInfo> = if (!oldDataList.isNullOrEmpty()) {
                    arrayListOf(*oldDataList.toTypedArray()).apply {
                        // 触底拉更需要进行去重判断
                        val iterator = newVideos.iterator()
                        while (iterator.hasNext()) {
                            val item = iterator.next()
                            // isExistInOld reads getDataList, which still holds the old rows here
                            // because setDataList runs only after the diff below.
                            if (isExistInOld(item)) {
                                iterator.remove()
                            }
                        }
                    }
                } else {
                    arrayListOf()
                }
                // 触底拉来新数据，标志gridPos
                var newIndex = 0
                val gridSumCache = GridSumCache.getInstance()
                val gridSum = gridSumCache?.getGridSum(channelId, false)
                // Only view type 0 items receive a gridPos, numbered consecutively from gridSum.
                // For example, gridSum 10 and new types 0, 1, 0 give gridPos 10 and 11, leaving
                // newIndex at 2.
                newVideos.forEachIndexed { index, listInfo ->
                    if (listInfo.getViewType() == 0) {
                        listInfo.gridPos = gridSum!! + newIndex
                        newIndex += 1
                    }
                }
                gridSumCache?.setGridSum(channelId, false, newIndex)
                tempList.addAll(newVideos)
                val diffResult = DiffCalculator.calculateDiff(getDataList(), tempList, LiveListDiffCallback())
                setDataList(tempList)
                diffResult?.dispatchUpdatesTo(this@LiveListMultiItemAdapter)
                videoRecyclerView?.playMiddleGridAfterRecyclerLayout()
            }
        }
    }

//==============================private===================

    private fun isExistInOld(newVideo: LiveListInfo): Boolean {
        val oldList = getDataList()
        if (oldList.isNullOrEmpty()) return false

        val size = oldList.size

        // Compares only liveType and cpUid, and only against the last 20 stored items. With 25
        // stored, indices 5 to 24 are checked, so repeats of earlier items are kept.
        val oldSafeList: List<LiveListInfo> = if (size > 20) {
            //最近20条数据
            arrayListOf(*oldList.subList(size - 20, size).toTypedArray())
        } else {
            arrayListOf(*oldList.toTypedArray())
        }

        oldSafeList.forEach {
            if (newVideo.liveType == it.liveType && newVideo.cpUid == it.cpUid) {
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * Uses the binding's root view as itemView, and the entity must be a ViewDataBinding or
         * the cast throws. The base adapter looks up this EntityHolder constructor by reflection.
         */
        class ViewHolder : RecyclerView.ViewHolder {
            val binding: ViewDataBinding?

            constructor(root: EntityHolder) : super((root.entity as ViewDataBinding).root) {
                binding = root.entity as ViewDataBinding?
            }
        }

        const val MIN_LIST_SIZE = 4
    }
}
