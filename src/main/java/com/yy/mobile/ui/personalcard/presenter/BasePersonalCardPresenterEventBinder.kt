/*
 * Routes event bus traffic to a personal card presenter. bindEvent subscribes the shared consumer
 * to fourteen event types on the default EventBus and keeps each subscription in
 * mSniperDisposableList. projectEventConsume checks each event's type and calls the matching
 * presenter handler. The invoke flag links the two: registration happens only when the flag flips
 * from false to true, and events are delivered only while it is set.
 */
package com.yy.mobile.ui.personalcard.presenter

import com.duowan.mobile.entlive.events.CountEvent2
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.AnchorFriendList
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.plugin.main.events.PlaceholderEvent
import com.yy.mobile.plugin.main.events.ChannelInfoUpdateEvent
import com.yy.mobile.plugin.main.events.ChannelDisableEvent
import com.yy.mobile.plugin.main.events.RequestProfileEvent
import com.yy.mobile.plugin.main.events.SubscribeResult
import com.yy.mobile.plugin.main.events.SubscribeState
import com.yy.mobile.plugin.main.events.UserInfoLoadResult
import com.yy.mobile.ui.anchorInfoCard.CardEvent
import com.garvato.core.im.event.UidResultArgs
import com.garvato.core.im.event.UsersTaskArgs
import com.garvato.core.noble.event.NobleEvent

/**
 * Typed on BasePersonalCardPresenter<*>, so one binder class serves every presenter subclass.
 */
class BasePersonalCardPresenterEventBinder : EventProxy<BasePersonalCardPresenter<*>>() {

    /**
     * Each type is tested with its own if rather than else-if, so an object matching several types
     * would reach several handlers. While invoke is false, every event is dropped.
     */
    override fun projectEventConsume(it: Any) {
        if (invoke.get()) {
            if (it is RequestProfileEvent) {
                target.onRequestProfile(it)
            }
            if (it is UserInfoLoadResult) {
                target.onRequestDetailUserInfo(it)
            }
            if (it is AnchorFriendList) {
                target.onQuerySubscribeResult(it)
            }
            if (it is SubscribeResult) {
                target.onSubscribeResult(it)
            }
            if (it is SubscribeState) {
                target.onUnSubscribeResult(it)
            }
            if (it is CountEvent2) {
                target.updateUnReadMessageCount(it)
            }
            if (it is PlaceholderEvent) {
                target.onChangeVPSuccess(it)
            }
            if (it is ChannelDisableEvent) {
                target.onForbiddenUserText(it)
            }
            if (it is UidResultArgs) {
                target.onAddToBlackListResult(it)
            }
            if (it is UsersTaskArgs) {
                target.onRemoveFromBlackListResult(it)
            }
            if (it is CardEvent) {
                target.onDressUpRsp(it)
            }
            if (it is NobleEvent) {
                target.onNobleUpdate(it)
            }
            if (it is ChannelInfoEvent) {
                target.leaveCurrentChannel(it)
            }
            if (it is ChannelInfoUpdateEvent) {
                target.onChannelTuoRenChanged(it)
            }
        }
    }

    override fun bindEvent(target: BasePersonalCardPresenter<*>) {
        // compareAndSet makes binding one-shot. The first call stores the target and registers,
        // and later calls leave the existing subscriptions alone while the flag stays true.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            // All fourteen types are registered with the same consumer, matching the fourteen
            // branches in projectEventConsume.
            mSniperDisposableList.add(EventBus.getDefault().register(RequestProfileEvent::class.java, true)
                    .subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(UserInfoLoadResult::class.java, true)
                    .subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(AnchorFriendList::class.java, true)
                    .subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(SubscribeResult::class.java, true)
                    .subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(SubscribeState::class.java, true)
                    .subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(CountEvent2::class.java, true)
                    .subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(PlaceholderEvent::class.java, true)
                    .subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelDisableEvent::class.java, true)
                    .subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(UidResultArgs::class.java, true)
                    .subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(UsersTaskArgs::class.java, true)
                    .subscribe(mProjectConsumer))
            // CardEvent and ChannelInfoEvent are the only registrations with a third true
            // argument. They match the two presenter handlers annotated with BusEvent(sync =
            // true).
            mSniperDisposableList.add(EventBus.getDefault().register(CardEvent::class.java, true, true)
                    .subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(NobleEvent::class.java, true)
                    .subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent::class.java, true, true)
                    .subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoUpdateEvent::class.java, true)
                    .subscribe(mProjectConsumer))
        }
    }
}
