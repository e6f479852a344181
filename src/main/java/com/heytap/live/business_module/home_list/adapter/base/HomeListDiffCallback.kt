/*
 * Gives DiffUtils identity and content checks for home-list entries by casting each element to
 * LiveRoomItem. Two entries count as the same item when both type and cpUid match. Their contents
 * count as the same when both are non-null and equal.
 */
package com.heytap.live.business_module.home_list.adapter.base

import com.heytap.live.business_module.home_list.bean.LiveRoomItem
import com.heytap.live.utils.DiffUtils

class HomeListDiffCallback : DiffUtils.ItemIdentity<Any?> {
  override fun areContentsTheSame(oldItem: Any?, newItem: Any?): Boolean {
    return areBeansEqual(oldItem as LiveRoomItem?, newItem as LiveRoomItem?)
  }

  override fun areItemsTheSame(
    oldPosition: Int, newPosition: Int, oldList: List<*>?,
    newList: List<*>?
  ): Boolean {
    // If either list is null or empty this returns false. Entries with the same cpUid but a
    // different type also give false.
    return (oldList != null && oldList.isNotEmpty()
        && newList != null && newList.isNotEmpty()
        && (oldList[oldPosition] as LiveRoomItem).type == (newList[newPosition] as LiveRoomItem).type
        && (oldList[oldPosition] as LiveRoomItem).cpUid == (newList[newPosition] as LiveRoomItem).cpUid)
  }

  /**
   * 两项均不为空时按equals比较
   * @param oldItem
   * @param newItem
   * @return 对比结果
   */
  fun areBeansEqual(oldItem: LiveRoomItem?, newItem: LiveRoomItem?): Boolean {
    // A null on either side reports changed contents, even when both sides are null.
    return if (oldItem != null && newItem != null) {
      oldItem == newItem
    } else false
  }
}
