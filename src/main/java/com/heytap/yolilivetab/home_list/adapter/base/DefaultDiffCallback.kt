/*
 * Diff rules for lists of LiveListItem. Two positions are the same entry when their type and cpUid
 * match, and the entry is unchanged when the items are equal by ==. Every element is cast to
 * LiveListItem, so other element types throw.
 */
package com.heytap.yolilivetab.home_list.adapter.base

import com.heytap.yolilivetab.home_list.bean.LiveListItem
import com.heytap.yolilivetab.utils.DiffHelper

class DefaultDiffCallback : DiffHelper.ItemCallback<Any?> {
    override fun areContentsTheSame(oldItem: Any?, newItem: Any?): Boolean {
        return areContentsEqual(oldItem as LiveListItem?, newItem as LiveListItem?)
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int, oldList: List<Any?>?, newList: List<Any?>?): Boolean {
        // A null or empty list on either side makes every pair different, so no positions are
        // matched.
        return if (oldList == null || oldList.isEmpty() || newList == null || newList.isEmpty()) {
            false
        } else {
            (oldList[oldItemPosition] as LiveListItem).type ==
                    (newList[newItemPosition] as LiveListItem).type &&
                    (oldList[oldItemPosition] as LiveListItem).cpUid ==
                    (newList[newItemPosition] as LiveListItem).cpUid
        }
    }

    fun areContentsEqual(
        oldItem: LiveListItem?,
        newItem: LiveListItem?
    ): Boolean {
        // A null on either side, including both, counts as changed.
        return if (oldItem != null && newItem != null) {
            oldItem == newItem
        } else {
            false
        }
    }
}
