package com.teldafen.mobile.magnet.southpole.repo

import com.yy.udbauth.AuthEvent
import com.yy.udbauth.AuthSDK
import com.bratevik.base.EventListener3
import com.bratevik.base.ProtoEvent
import com.bratevik.message.EventIdMapper

/**
 * 登录开放给UDB认证库的EventListener类，自动补充了EventIdMapper到底层的映射
 * callback函数将按认证Event类型触发
 *
 */
abstract class AuthEventListener : EventListener3 {
    /**
     * Final, so subclasses cannot bypass the routing. Only events whose modType is 0 are handled,
     * and the event type is mapped to a message id that picks the hook; ids not listed here are
     * ignored.
     */
    override final fun onEvent(evt: ProtoEvent) {
        if (evt.modType() == 0) {
            when (EventIdMapper.getMessageIdByEventId(evt.eventType())) {
                110004 -> {
                    evt as EventIdMapper.RequestMessage
                    // For message id 110004 the server result code picks the hook: 200 passes the
                    // raw message, 4 converts its request data into an AuthEvent, and any other
                    // code, for example 500, goes to onAuthError.
                    when (evt.srvResCode) {
                        200 -> {
                            onAuthResponse(evt)
                        }
                        4 -> {
                            onAuthEvent(AuthSDK.toAuthEvent(evt.requestData))
                        }
                        else -> {
                            onAuthError(evt)
                        }
                    }
                }
                10011 -> {
                    // Each branch casts to the class bound to its id; an event of another class
                    // would throw ClassCastException.
                    onMessageResponse(evt as EventIdMapper.ChannelInfoRequest)
                }
                10019 -> {
                    onKickoff(evt as EventIdMapper.BlobMessage)
                }
                10021 -> {
                    onNetworkRecover()
                }
                else -> { }
            }

        }
    }

    /**
     * Default hooks do nothing, so a subclass sees only the events it overrides.
     */
    protected open fun onMessageResponse(evt: EventIdMapper.ChannelInfoRequest) {

    }
    protected open fun onKickoff(evt: EventIdMapper.BlobMessage) {

    }
    protected open fun onNetworkRecover() {

    }

    protected open fun onAuthEvent(evt: AuthEvent.AuthBaseEvent) {

    }

    protected open fun onAuthResponse(evt: EventIdMapper.RequestMessage) {

    }

    protected open fun onAuthError(res: EventIdMapper.RequestMessage) {

    }
}
