package com.heytap.live.business_module.home_list.adapter.item

import com.heytap.live.business.commoninterface.bean.LiveListInfo
import com.heytap.live.utils.DiffUtils

class LiveListDiffCallback : DiffUtils.ItemIdentity<LiveListInfo> {
    /**
     * 判断是否是同一个条目
     */
    override fun areItemsTheSame(oldPosition: Int, newPosition: Int, oldList: List<LiveListInfo>?, newList: List<LiveListInfo>?): Boolean {
        // Two rows are the same item when liveType and cpUid match; a null or empty list on either
        // side counts as different.
        return !oldList.isNullOrEmpty() &&
                !newList.isNullOrEmpty() &&
                oldList[oldPosition].liveType == newList[newPosition].liveType &&
                oldList[oldPosition].cpUid == newList[newPosition].cpUid
    }

    /**
     * 判断同一个条目里面的内容是否有变化
     */
    override fun areContentsTheSame(__oldItem: LiveListInfo?, __newItem: LiveListInfo?): Boolean {
        return areInfosEqual(__oldItem, __newItem)
    }

    /**
     * A null on either side reports changed contents, including two nulls.
     */
    fun areInfosEqual(o1: LiveListInfo?, o2: LiveListInfo?): Boolean {
        return if (o1 == null || o2 == null) {
            false
        } else o1 == o2
    }
}
