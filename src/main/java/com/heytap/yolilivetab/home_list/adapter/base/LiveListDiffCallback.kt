/*
 * Tells DiffCalculator when two LiveListInfo rows match. Two rows are the same item only when
 * liveType and cpUid are both equal; their content counts as the same when cpUid alone is equal. A
 * null or empty list, or a null item, always compares as different.
 */
package com.heytap.yolilivetab.home_list.adapter.base

import com.heytap.live.business.commoninterface.bean.LiveListInfo
import com.heytap.yolilivetab.utils.DiffCalculator

class LiveListDiffCallback :DiffCalculator.ItemIdentity<LiveListInfo>{
    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
        oldList: List<LiveListInfo>?,
        newList: List<LiveListInfo>?
    ): Boolean =
        if (!oldList.isNullOrEmpty() && !newList.isNullOrEmpty()) {
            oldList.get(oldItemPosition).liveType == newList.get(newItemPosition).liveType
                    && oldList.get(oldItemPosition).cpUid == newList.get(newItemPosition).cpUid
        } else {
            false
        }

    override fun areContentsTheSame(oldItem: LiveListInfo?, newItem: LiveListInfo?): Boolean =
        if (oldItem != null && newItem != null) {
            oldItem.cpUid == newItem.cpUid
        } else {
            false
        }
}
