/*
 * Click and exposure hooks for video cells; both default to doing nothing.
 */
package com.heytap.yolilivetab.home_list.adapter.base

import com.heytap.yolilivetab.home_list.bean.LiveListItem

abstract class VideoItemClickCallback {

    open fun onItemClick(liveInfo: LiveListItem?, position: Int) {}

    open  fun onItemExposure(info: LiveListItem, position: Int) {}
}
