/*
 * Extends the list item with subscription data, and can nest recommended and live subscribed
 * entries of its own type.
 */
package com.heytap.live.business.commoninterface.bean

class SubscribeListData : LiveListInfo() {
    var code: Int = 0
    var size: Int = 0
    var recAnchorList: List<SubscribeListData> = ArrayList()
    var subscribeLivingList: List<SubscribeListData> = ArrayList()
    var isFollow: Boolean = true
    var subscribeViewType: Int = 0

    /**
     * Returns subscribeViewType as set, bypassing the parent's styleType mapping.
     */
    override fun getViewType(): Int {
        return subscribeViewType
    }
}
