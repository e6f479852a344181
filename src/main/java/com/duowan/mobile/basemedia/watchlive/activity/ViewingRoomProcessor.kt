/*
 * Forwards every ViewingRoomManager call to the manager passed in; the shared instance, built on
 * first access, wraps a RoomProcessor cast to the channel-param manager type.
 */
package com.duowan.mobile.basemedia.watchlive.activity

import com.duowan.mobile.basemedia.factory.ViewingRoomManager
import com.duowan.mobile.basemedia.watchlive.template.ChannelParam
import com.yy.mobile.util.DontProguardClass

@DontProguardClass
class ViewingRoomProcessor(actual: ViewingRoomManager<ChannelParam>) :
    ViewingRoomManager<ChannelParam> by actual {
    companion object {
        @JvmStatic
        val instance: ViewingRoomManager<ChannelParam> by lazy { ViewingRoomProcessor(RoomProcessor() as ViewingRoomManager<ChannelParam>) }
    }
}
