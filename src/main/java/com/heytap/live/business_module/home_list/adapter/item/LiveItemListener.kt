/*
 * Row click, position and exposure callbacks, all no-ops, so subclasses override only what they
 * need.
 */
package com.heytap.live.business_module.home_list.adapter.item

import com.heytap.live.business.commoninterface.bean.LiveListInfo

abstract class LiveItemListener {
    open fun onItemClick(legoCommonInfo: LiveListInfo?, position: Int) {}
    open fun onPositionChanged(position: Int) {}
    open fun onItemExposed(item: LiveListInfo, position: Int) {}
}
