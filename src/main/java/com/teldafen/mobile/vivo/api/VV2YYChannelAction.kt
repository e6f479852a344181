/*
 * Channel contract combining Union2YYChannelAction and Union2YYChannelIntent. Each member
 * re-declares one of theirs. instance builds the intent for entering the channel given by sid and
 * ssid. setChannelList takes the channel list as a nullable string.
 */
package com.teldafen.mobile.vivo.api

import android.content.Context
import com.yy.mobile.baseapi.Union2YYChannelAction
import com.yy.mobile.baseapi.Union2YYChannelIntent

interface VV2YYChannelAction : Union2YYChannelAction, Union2YYChannelIntent {
    // 离开频道
    override fun leaveChannel()
    // 进入频道
    override fun instance(sid: Long, ssid: Long): Union2YYChannelIntent.ChannelIntentBuilder
    // 是否在频道中
    override fun isInChannel(): Boolean
    // 频道里的频道主页ActivityContext
    override fun getChannelActivity(): Context?

    /**
     * 初始化当前vv频道收到的频道列表数据
     */
    override fun setChannelList(channelList: String?)
}
