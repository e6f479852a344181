/*
 * Routes bus events to a BaseSecondVideoInfoComponent. bindEvent registers one subscription on the
 * default EventBus for each of eight event classes, and all of them feed the shared
 * mProjectConsumer. projectEventConsume then checks the type of each arriving object and calls the
 * matching handler on the target. The invoke flag gates both methods: binding happens only when
 * the flag flips from false to true, and events are dropped while it is false. Each subscription's
 * disposable is kept in mSniperDisposableList.
 */
package com.yy.mobile.ui.programinfo;

import com.duowan.mobile.entlive.events.CleanScreenEvent;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.VideoEnableEvent;
import com.yy.mobile.plugin.main.events.SubscribeResult;
import com.yy.mobile.plugin.main.events.SubscribeState;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;
import com.yy.mobile.sdkwrapper.flowmanagement.event.stream.VideoStreamListSizeChangeEvent;

public class BaseSecondVideoInfoComponent$$EventBinder extends EventProxy<BaseSecondVideoInfoComponent> {
    @Override
    public void projectEventConsume(Object o) {
        // Events are ignored until bindEvent has set invoke. The type checks are separate ifs, not
        // else-ifs, so an object that matched several types would reach each matching handler.
        if(invoke.get()) {
            if(o instanceof UserInfoLoadResult) {
                UserInfoLoadResult temp = (UserInfoLoadResult) o;
                target.onRequestDetailUserInfo(temp);
            }
            if(o instanceof SubscribeResult) {
                SubscribeResult temp = (SubscribeResult) o;
                target.onSubscribeResult(temp);
            }
            if(o instanceof SubscribeState) {
                SubscribeState temp = (SubscribeState) o;
                // SubscribeState results go to the unsubscribe handler.
                target.onUnSubscribeResult(temp);
            }
            if(o instanceof VideoStreamListSizeChangeEvent) {
                VideoStreamListSizeChangeEvent temp = (VideoStreamListSizeChangeEvent) o;
                target.onVideoStreamSizeChanged(temp);
            }
            if(o instanceof VideoEnableEvent) {
                VideoEnableEvent temp = (VideoEnableEvent) o;
                target.onVideoAudioModeSwitch(temp);
            }
            if(o instanceof CleanScreenEvent) {
                CleanScreenEvent temp = (CleanScreenEvent) o;
                target.onSwipeLandScape(temp);
            }
            if(o instanceof ChannelInfoEvent) {
                ChannelInfoEvent temp = (ChannelInfoEvent) o;
                // A ChannelInfoEvent is treated as leaving the channel, and ChannelInfoLoadEvent
                // below as a successful join.
                target.leaveCurrentChannel(temp);
            }
            if(o instanceof ChannelInfoLoadEvent) {
                ChannelInfoLoadEvent temp = (ChannelInfoLoadEvent) o;
                target.onJoinChannelSuccess(temp);
            }
        }
    }

    @Override
    public void bindEvent(BaseSecondVideoInfoComponent target) {
        // compareAndSet makes a repeated bindEvent call do nothing. Subscriptions are not
        // registered twice and the target is not replaced.
        if(invoke.compareAndSet(false, true)) {
            // The target is stored before any subscription exists, so an event delivered right
            // after registering already has a receiver.
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(UserInfoLoadResult.class , true).
                    subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(SubscribeResult.class , true).
                    subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(SubscribeState.class , true).
                    subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(VideoStreamListSizeChangeEvent.class , true).
                    subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(VideoEnableEvent.class , true).
                    subscribe(mProjectConsumer));
            // This is the only registration with a third argument. Its handler, onSwipeLandScape,
            // is the one marked @BusEvent(sync = true).
            mSniperDisposableList.add(EventBus.getDefault().register(CleanScreenEvent.class , true, true).
                    subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class , true).
                    subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class , true).
                    subscribe(mProjectConsumer));
        }
    }

}
