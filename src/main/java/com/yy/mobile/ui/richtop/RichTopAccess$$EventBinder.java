/*
 * Connects a RichTopAccess to two event sources and routes each event type to its handler.
 * bindEvent makes six subscriptions covering five event types on the default EventBus through
 * mProjectConsumer, which leads into projectEventConsume. It also subscribes eight event types on
 * the bus returned by EventApi.getPluginBus("plugin_pluginunionlive") through mPluginConsumer,
 * which leads into pluginEventConsume. Every subscription is kept in mSniperDisposableList, and
 * both consume methods do nothing until bindEvent has set invoke.
 */
package com.yy.mobile.ui.richtop;

import com.duowan.mobile.entlive.events.AdRemovedEvent;
import com.duowan.mobile.entlive.events.AdvertisementEvent;
import com.duowan.mobile.entlive.events.AnchorMapEvent;
import com.duowan.mobile.entlive.events.AnchorMapResultEvent;
import com.duowan.mobile.entlive.events.EntErrorEvent;
import com.duowan.mobile.entlive.events.IntLongEvent;
import com.duowan.mobile.entlive.events.LongEvent;
import com.duowan.mobile.entlive.events.UserRankResultEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ReasonInfo;
import com.yy.mobile.plugin.main.events.RoomInfo;
import com.yy.mobile.plugin.main.events.TopUidChangeEvent;

public class RichTopAccess$$EventBinder extends EventProxy<RichTopAccess> {
    @Override
    public void projectEventConsume(Object event) {
        // Events that arrive before bindEvent are ignored.
        if (!invoke.get()) return;
        // The checks are separate ifs, not else-ifs, so an event matching several types reaches
        // every matching handler in order.
        if (event instanceof ChannelInfoLoadEvent)
            ((RichTopAccess) target).onJoinChannelSuccess((ChannelInfoLoadEvent) event);
        // A ChannelInfoEvent matches both this check and the later one, so onLeaveCurrentChannel
        // runs before leaveCurrentChannel.
        if (event instanceof ChannelInfoEvent)
            ((RichTopAccess) target).onLeaveCurrentChannel((ChannelInfoEvent) event);
        if (event instanceof RoomInfo)
            ((RichTopAccess) target).onQueryAnchorRoomId((RoomInfo) event);
        if (event instanceof ChannelInfoEvent)
            ((RichTopAccess) target).leaveCurrentChannel((ChannelInfoEvent) event);
        if (event instanceof TopUidChangeEvent)
            ((RichTopAccess) target).updateCurrentChannelMicQueue((TopUidChangeEvent) event);
        if (event instanceof ReasonInfo)
            ((RichTopAccess) target).onKickOff((ReasonInfo) event);
    }

    @Override
    public void pluginEventConsume(Object event) {
        // Same bind guard as projectEventConsume; plugin-bus events enter here through
        // mPluginConsumer.
        if (!invoke.get()) return;
        if (event instanceof UserRankResultEvent)
            ((RichTopAccess) target).onQueryHourRankInfoRsp((UserRankResultEvent) event);
        // Advertisement updates and removals arrive as separate event types and go to updateAd and
        // removeAd respectively.
        if (event instanceof AdvertisementEvent)
            ((RichTopAccess) target).updateAd((AdvertisementEvent) event);
        if (event instanceof AdRemovedEvent)
            ((RichTopAccess) target).removeAd((AdRemovedEvent) event);
        if (event instanceof AnchorMapResultEvent)
            ((RichTopAccess) target).onWeekStarRankRsp((AnchorMapResultEvent) event);
        if (event instanceof LongEvent)
            ((RichTopAccess) target).onQueryWeekTotalRsp((LongEvent) event);
        if (event instanceof IntLongEvent)
            ((RichTopAccess) target).onQueryLiveCountRsp((IntLongEvent) event);
        if (event instanceof EntErrorEvent)
            ((RichTopAccess) target).onQueryLiveCountError((EntErrorEvent) event);
        if (event instanceof AnchorMapEvent)
            ((RichTopAccess) target).onWeekStarRankNotify((AnchorMapEvent) event);
    }

    @Override
    public void bindEvent(RichTopAccess target) {
        // compareAndSet lets only the first bind register; later calls made while invoke is true
        // do nothing.
        if (invoke.compareAndSet(false, true)) {
                this.target = target;
            // Each subscription is added to mSniperDisposableList, so the whole set is held in one
            // list.
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true, true)
                    .subscribe(mProjectConsumer));
            // ChannelInfoEvent is registered here with two arguments and again below with three;
            // both subscriptions feed the same consumer.
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(RoomInfo.class, true, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(TopUidChangeEvent.class, true, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ReasonInfo.class, true, true)
                    .subscribe(mProjectConsumer));
            // The plugin bus is looked up at bind time and each registration checks it again; when
            // it is missing or not an EventBus, that event type is not subscribed.
            if (EventApi.getPluginBus("plugin_pluginunionlive")!=null&& EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                // Plugin subscriptions use mPluginConsumer, so their events go through
                // pluginEventConsume rather than projectEventConsume.
                mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(UserRankResultEvent.class, true, true)
                        .subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive")!=null&& EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(AdvertisementEvent.class, true, true)
                        .subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive")!=null&& EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(AdRemovedEvent.class, true, true)
                        .subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive")!=null&& EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(AnchorMapResultEvent.class, true, true)
                        .subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive")!=null&& EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(LongEvent.class, true, true)
                        .subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive")!=null&& EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(IntLongEvent.class, true, true)
                        .subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive")!=null&& EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(EntErrorEvent.class, true, true)
                        .subscribe(mPluginConsumer));
            }
            // If the plugin bus was unavailable when bind ran, these plugin events stay
            // unsubscribed, because a later bindEvent does nothing while invoke is true.
            if (EventApi.getPluginBus("plugin_pluginunionlive")!=null&& EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(AnchorMapEvent.class, true, true)
                        .subscribe(mPluginConsumer));
            }
            }
    }
}
