/*
 * Combines the channel action and channel intent contracts, restating the inherited members, with
 * getChannelActivity allowed to return null. The companion holds distinct integer codes: UNKNOWN
 * is -1 and the others run from 1 to 10.
 */
package com.teldafen.mobile.meipai.api

import android.content.Context
import com.yy.mobile.baseapi.Union2YYChannelAction
import com.yy.mobile.baseapi.Union2YYChannelIntent

interface MP2YYChannelAction : Union2YYChannelAction, Union2YYChannelIntent {
    override fun getChannelActivity():Context?

    override fun isInChannel(): Boolean

    override fun setChannelList(channelList: String?)

    override fun leaveChannel()

    companion object{
        const val UNKNOWN = -1
        const val HOT = 1
        const val LIVE_CHANNEL = 2
        const val FRIENDTREND_HEAD = 3
        const val HOMEPAGE_HEAD = 4
        const val MEDIA_DETAIL = 5
        const val FEED = 6
        const val PUSH = 7
        const val SINGLE_LINE_HOT_FEED = 8
        const val SINGLE_LINE_FOLLOW = 9
        const val START_UP_AD = 10
    }
}
