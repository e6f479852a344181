package com.yy.mobile.baseapi

import android.content.Context

/**
 * Channel state actions that a union host calls on the YY side.
 */
interface Union2YYChannelAction {
    fun setChannelList(channelList: String?)

    fun getChannelActivity(): Context?

    fun isInChannel(): Boolean

    fun leaveChannel()
}
