/*
 * Contract for handling a login failure inside a live viewing room, given the room and the failure
 * event.
 */
package com.garvato.core.live.loginfail

import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom
import com.duowan.mobile.basemedia.watchlive.template.ChannelParam
import com.yy.mobile.plugin.main.events.LoginFailEvent

interface LoginFailListener {
    fun onLoginFailInLiveRoom(liveRoom: IViewingRoom<ChannelParam>, event: LoginFailEvent)
}
