/*
 * Click and exposure hooks for video items; both default to doing nothing.
 */
package com.heytap.live.business_module.home_list.adapter.base

import com.heytap.live.business_module.home_list.bean.LiveRoomItem

abstract class VideoItemClickCallback {
  open fun onItemClicked(item: LiveRoomItem?,position: Int){}
  open fun onItemExposed(info: LiveRoomItem,position: Int){}
}
