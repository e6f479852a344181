/*
 * Callback contract for reacting to an expired login inside a live room.
 */
package com.garvato.core.live.session

import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom
import com.duowan.mobile.basemedia.watchlive.template.ChannelParam
import com.yy.mobile.plugin.main.events.LoginFailEvent

/**
 * 登录过期监听器
 */
interface LoginExpiredListener {
    /**
     * Receives the room and the login failure event.
     */
    fun onLoginExpired(liveRoom: IViewingRoom<ChannelParam>, event: LoginFailEvent)
}
