/*
 * Connects the event bus to ViewingRoomChannelBroadcastProxy. bindEvent stores the target and
 * subscribes fourteen event types, all through the same mProjectConsumer from the EventProxy base.
 * projectEventConsume type-tests each incoming object and calls the proxy handler for that type.
 * Both methods depend on the base's invoke flag: bindEvent runs only when it flips from false to
 * true, and dispatch happens only while it is true.
 */
package com.yy.mobile.ui.ylink

import com.duowan.mobile.entlive.events.CallbackHolderEvent
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ChannelCreateResult
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent
import com.yy.mobile.plugin.main.events.ChannelInfoUpdateEvent
import com.yy.mobile.plugin.main.events.ChannelJoinResult
import com.yy.mobile.plugin.main.events.ChannelKickEvent
import com.yy.mobile.plugin.main.events.ChannelReasonEvent
import com.yy.mobile.plugin.main.events.ChannelTypeChangeEvent
import com.yy.mobile.plugin.main.events.ChannelUpdateResult
import com.yy.mobile.plugin.main.events.KickoffInfoEvent
import com.yy.mobile.plugin.main.events.UserInfoLoadResult
import com.yy.mobile.yyapi.config.PlanBConfig

class ViewingRoomChannelBroadcastProxyEventBinder : EventProxy<ViewingRoomChannelBroadcastProxy>() {
    /**
     * Nothing is dispatched while invoke is false. The checks are separate ifs rather than
     * else-if, so every test runs and an object matching several types reaches every matching
     * handler. Types with no check are ignored.
     */
    override fun projectEventConsume(arg: Any?) {
        if (invoke.get()) {
            if (arg is ChannelTypeChangeEvent) {
                target.onCurrentChannelTypeChange(arg)
            }
            if (arg is ChannelInfoUpdateEvent) {
                target.onChannelTuoRenChanged(arg)
            }
            if (arg is ChannelInfoLoadEvent) {
                target.onJoinChannelSuccess(arg)
            }
            if (arg is ChannelInfoEvent) {
                target.leaveCurrentChannel(arg)
            }
            if (arg is KickoffInfoEvent) {
                target.onOtherUserCurrentChannelKickoff(arg)
            }
            if (arg is UserInfoLoadResult) {
                target.onRequestDetailUserInfo(arg)
            }
            if (arg is ChannelChangeEvent2) {
                target.onUpdateCurrentChannelInfo(arg)
            }
            if (arg is ChannelUpdateResult) {
                target.onRequestJoinChannelTimeout(arg)
            }
            if (arg is ChannelJoinResult) {
                target.onRequestJoinChannelError(arg)
            }
            if (arg is ChannelReasonEvent) {
                target.onCurrentMultiKickNotify(arg)
            }
            if (arg is ChannelKickEvent) {
                target.onCurrentMultiKick(arg)
            }
            if (arg is CallbackHolderEvent) {
                target.onCurrentChannelKickoff(arg)
            }
            if (arg is ChannelCreateResult) {
                target.onRequestJoinChannelNoChannel(arg)
            }
            if (arg is PlanBConfig) {
                target.onChangeEntTemplateArgs(arg)
            }
        }
    }

    /**
     * compareAndSet makes a repeat bind, without the flag being reset, do nothing, so
     * subscriptions are not doubled and handlers are not called twice per event.
     */
    override fun bindEvent(target: ViewingRoomChannelBroadcastProxy) {
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            // Types whose handler is marked sync = true pass a third true to register. The four
            // whose handlers are not marked use the two-argument form: channel type change,
            // channel info update, user info load and PlanBConfig.
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelTypeChangeEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoUpdateEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(KickoffInfoEvent::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(UserInfoLoadResult::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelChangeEvent2::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelUpdateResult::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelJoinResult::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelReasonEvent::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelKickEvent::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(CallbackHolderEvent::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelCreateResult::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(PlanBConfig::class.java, true).subscribe(mProjectConsumer))
        }
    }
}
