/*
 * Routes bus events to a TreasureModule. bindEvent subscribes the project consumer to twelve event
 * types on the default EventBus and the plugin consumer to two types on the plugin bus named
 * "plugin_pluginunionlive". Each consumer callback casts the incoming object and calls the
 * matching TreasureModule handler. The inherited invoke flag gates the whole flow: bindEvent sets
 * it once and stores target, and both consume methods return early while it is false. Every
 * subscription is kept in mSniperDisposableList.
 */
package com.yy.live.module.treasure;

import com.duowan.mobile.entlive.events.AnchorInfoEvent;
import com.duowan.mobile.entlive.events.CleanScreenEvent;
import com.duowan.mobile.entlive.events.TextEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.OpenTreasurePageEvent;
import com.yy.mobile.plugin.main.events.PointInfo;
import com.yy.mobile.plugin.main.events.RoomInfo;
import com.yy.mobile.plugin.main.events.TopSubChannelResult;
import com.yy.mobile.plugin.main.events.TopUidChangeEvent;
import com.yy.mobile.plugin.main.events.TrueLoveAnchorResult;
import com.yy.mobile.plugin.main.events.TrueLoveUserInfo;
import com.yy.mobile.plugin.main.events.UserAnchorPair;
import com.yy.mobile.plugin.main.events.UserAnchorRecord;

public class TreasureModule$$EventBinder extends EventProxy<TreasureModule>  {
	@Override
    public void projectEventConsume(Object arg) {
        // Drops the event while the binder is inactive, for example before bindEvent has stored
        // target.
        if (!invoke.get()) return;
        if (arg instanceof RoomInfo) {            target.onQueryAnchorRoomId((RoomInfo) arg);
        }
        if (arg instanceof OpenTreasurePageEvent) {            target.openTreasure((OpenTreasurePageEvent) arg);
        }
        if (arg instanceof ChannelInfoLoadEvent) {            target.onJoinChannelSuccess((ChannelInfoLoadEvent) arg);
        }
        if (arg instanceof TrueLoveAnchorResult) {            target.onAllTloveAnchor((TrueLoveAnchorResult) arg);
        }
        if (arg instanceof UserAnchorPair) {            target.onQueryMobPushRsp((UserAnchorPair) arg);
        }
        if (arg instanceof TopSubChannelResult) {            target.onQueryLumMaiPushRsp((TopSubChannelResult) arg);
        }
        if (arg instanceof UserAnchorRecord) {            target.onQueryTreasureFirstSignIn((UserAnchorRecord) arg);
        }
        if (arg instanceof ChannelInfoEvent) {            target.leaveCurrentChannel((ChannelInfoEvent) arg);
        }
        if (arg instanceof TrueLoveUserInfo) {            target.onQueryIsTLOverDue((TrueLoveUserInfo) arg);
        }
        if (arg instanceof PointInfo) {            target.onQueryLoveAddPointNotify((PointInfo) arg);
        }
        if (arg instanceof CleanScreenEvent) {            target.onSwipeLandScape((CleanScreenEvent) arg);
        }
        if (arg instanceof TopUidChangeEvent) {            target.updateCurrentChannelMicQueue((TopUidChangeEvent) arg);
        }
    }

    @Override
    public void pluginEventConsume(Object arg) {
        if (!invoke.get()) return;
        if (arg instanceof AnchorInfoEvent) {            target.onFollowResult((AnchorInfoEvent) arg);
        }
        if (arg instanceof TextEvent) {            target.onHideOtherTips((TextEvent) arg);
        }
    }

	@Override
    public void bindEvent(TreasureModule target) {
            // compareAndSet makes binding idempotent: a second bindEvent while the binder is
            // already bound does nothing, so subscriptions are not duplicated and the first target
            // stays in place.
            if (invoke.compareAndSet(false, true)) {
                // target is assigned before any subscription exists, so any delivery after
                // subscribing finds it set.
                this.target = target;
                // RoomInfo, and AnchorInfoEvent further down, use the two-argument register
                // overload; every other type passes one extra flag.
                mSniperDisposableList.add(EventBus.getDefault().register(RoomInfo.class, true).subscribe(mProjectConsumer));
                mSniperDisposableList.add(EventBus.getDefault().register(OpenTreasurePageEvent.class, true, true).subscribe(mProjectConsumer));
                mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true, true).subscribe(mProjectConsumer));
                mSniperDisposableList.add(EventBus.getDefault().register(TrueLoveAnchorResult.class, true, true).subscribe(mProjectConsumer));
                mSniperDisposableList.add(EventBus.getDefault().register(UserAnchorPair.class, true, true).subscribe(mProjectConsumer));
                mSniperDisposableList.add(EventBus.getDefault().register(TopSubChannelResult.class, true, true).subscribe(mProjectConsumer));
                mSniperDisposableList.add(EventBus.getDefault().register(UserAnchorRecord.class, true, true).subscribe(mProjectConsumer));
                mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true, true).subscribe(mProjectConsumer));
                mSniperDisposableList.add(EventBus.getDefault().register(TrueLoveUserInfo.class, true, true).subscribe(mProjectConsumer));
                mSniperDisposableList.add(EventBus.getDefault().register(PointInfo.class, true, true).subscribe(mProjectConsumer));
                mSniperDisposableList.add(EventBus.getDefault().register(CleanScreenEvent.class, true, true).subscribe(mProjectConsumer));
                mSniperDisposableList.add(EventBus.getDefault().register(TopUidChangeEvent.class, true, true).subscribe(mProjectConsumer));
                    // The plugin bus is looked up by name on each check. When it is absent or is
                    // not an EventBus, both plugin subscriptions are skipped, and onFollowResult
                    // and onHideOtherTips are then never reached through this binder.
                    if (EventApi.getPluginBus("plugin_pluginunionlive")!= null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus)
                        mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(AnchorInfoEvent.class, true).subscribe(mPluginConsumer));
                    if (EventApi.getPluginBus("plugin_pluginunionlive")!= null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus)
                        mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(TextEvent.class, true, true).subscribe(mPluginConsumer));
            }
    }
}
