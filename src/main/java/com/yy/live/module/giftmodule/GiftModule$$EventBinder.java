/*
 * Connects GiftModule's handler methods to the event buses. bindEvent does its work only on the
 * first call, while invoke is still false. It stores the target and subscribes the main-bus event
 * types through mProjectConsumer and the plugin-bus types through mPluginConsumer, keeping each
 * subscription in mSniperDisposableList. Incoming events are routed by type to the matching
 * GiftModule method, and nothing is dispatched while invoke is false.
 */
package com.yy.live.module.giftmodule;

import com.duowan.mobile.entlive.events.FlowerMessageEvent;
import com.duowan.mobile.entlive.events.GiftPropEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ReasonInfo;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.NobleQueryResponse;
import com.yy.mobile.plugin.main.events.GiftUIHideEvent;
import com.garvato.core.scenepacket.MeetDogPacketEvent;

public class GiftModule$$EventBinder extends EventProxy<GiftModule>{
    @Override
    public void projectEventConsume(Object event) {
        // The checks are separate ifs rather than else-if, so an object that is an instance of
        // several listed types reaches each matching handler. ChannelInfoEvent goes to
        // leaveCurrentChannel and ReasonInfo goes to onKickOff.
        if( invoke.get()){
            if ( event instanceof NobleQueryResponse ) {
                target.onNobelGrowupCardRsp((NobleQueryResponse) event);
            }
            if ( event instanceof ChannelInfoLoadEvent) {
                target.onJoinChannelSuccess((ChannelInfoLoadEvent) event);
            }
            if ( event instanceof GiftUIHideEvent) {
                target.onGiftUIHide((GiftUIHideEvent) event);
            }
            if ( event instanceof ChannelInfoEvent) {
                target.leaveCurrentChannel((ChannelInfoEvent) event);
            }
            if ( event instanceof ReasonInfo) {
                target.onKickOff((ReasonInfo) event);
            }
        }
    }

    @Override
    public void pluginEventConsume(Object event) {
        // Applies the same gating and type routing to events from the plugin bus registered below.
        if( invoke.get()){
            if ( event instanceof MeetDogPacketEvent ) {
                target.onMeetDogPacketTarget((MeetDogPacketEvent) event);
            }
            if ( event instanceof GiftPropEvent ) {
                target.onTeamPkFreeGiftNotice((GiftPropEvent) event);
            }
            if ( event instanceof FlowerMessageEvent ) {
                target.onBecomeChinneMessage((FlowerMessageEvent) event);
            }
        }
    }

    @Override
    public void bindEvent(GiftModule t) {
        // compareAndSet turns repeated bind calls into no-ops, so subscriptions are not duplicated
        // when GiftModule.onEventBind runs again.
        if( invoke.compareAndSet(false,true) ){
            target=t;
            mSniperDisposableList.add(EventBus.getDefault().register(NobleQueryResponse.class,true,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class,true,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(GiftUIHideEvent.class,true,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class,true,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ReasonInfo.class,true,true).subscribe(mProjectConsumer));

            // The plugin bus is looked up by name on every check. If it is absent or is not an
            // EventBus, these three event types are simply never subscribed, and no error is
            // raised.
            if(EventApi.getPluginBus("plugin_pluginunionlive")!=null&&EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus)
                mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(MeetDogPacketEvent.class,true,true).subscribe(mPluginConsumer));

            if(EventApi.getPluginBus("plugin_pluginunionlive")!=null&&EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus)
                mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(GiftPropEvent.class,true,true).subscribe(mPluginConsumer));

            if(EventApi.getPluginBus("plugin_pluginunionlive")!=null&&EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus)
                mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(FlowerMessageEvent.class,true,true).subscribe(mPluginConsumer));
        }
    }
}
