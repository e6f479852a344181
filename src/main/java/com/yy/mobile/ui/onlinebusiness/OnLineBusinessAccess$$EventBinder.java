/*
 * Connects an OnLineBusinessAccess to two event buses and routes each incoming event to one of its
 * handler methods. bindEvent subscribes seven event types on the default EventBus through
 * mProjectConsumer and nine types on the "plugin_pluginunionlive" bus through mPluginConsumer,
 * keeping every subscription in mSniperDisposableList. projectEventConsume and pluginEventConsume
 * then test the event's runtime type and call the matching handler on the stored target. The
 * shared invoke flag gates both steps: binding happens once, and events are dropped while the flag
 * is false.
 */
package com.yy.mobile.ui.onlinebusiness;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

public class OnLineBusinessAccess$$EventBinder extends EventProxy<OnLineBusinessAccess> {


    @Override
    public void bindEvent(OnLineBusinessAccess target) {
        // compareAndSet(false, true) lets only the first call through, so calling bindEvent again,
        // for example from repeated onEventBind calls, does not subscribe twice; target is stored
        // only on that first call.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            // Main-bus types use mProjectConsumer, so they come back through projectEventConsume
            // rather than pluginEventConsume.
            mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent.class,true,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ChannelInfoEvent.class,true,true).subscribe(mProjectConsumer));
            // ChannelChangeEvent2 and ChatInputSwitchEvent are registered with one flag fewer than
            // the others; their handlers are the two main-bus methods whose @BusEvent annotation
            // omits sync = true.
            mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ChannelChangeEvent2.class,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.TopUidChangeEvent.class,true,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ChatInputSwitchEvent.class,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.GiftStateIconEvent.class,true,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.OpenState.class,true,true).subscribe(mProjectConsumer));
            // The plugin bus is looked up again for each type; when it is absent or is not an
            // EventBus, that subscription is skipped without error and the matching plugin handler
            // never fires.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.TextPairTypeEvent.class,true,true).subscribe(mPluginConsumer));
            }

            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.IndexStringEvent.class,true,true).subscribe(mPluginConsumer));
            }

            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.BuyerListEvent.class,true,true).subscribe(mPluginConsumer));
            }

            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.BusinessPermissionEvent.class,true,true).subscribe(mPluginConsumer));
            }

            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.GoodsPageEvent.class,true,true).subscribe(mPluginConsumer));
            }

            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.GoodsRefreshEvent.class,true,true).subscribe(mPluginConsumer));
            }

            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.MarginLeftEvent.class,true,true).subscribe(mPluginConsumer));
            }

            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.TextEvent.class,true,true).subscribe(mPluginConsumer));
            }

            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.OffShelvesEvent.class,true,true).subscribe(mPluginConsumer));
            }

        }
    }

    @Override
    public void projectEventConsume(Object evt) {
        // Drops events that arrive before bindEvent has set the flag, or after it has been
        // cleared, so target is never used while the binding is inactive.
        if (!invoke.get()) {
            return;
        }
        // Each check is a separate if rather than an else-if, so an object that is an instance of
        // more than one listed type reaches every matching handler.
        if (evt instanceof com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent) {
            target.onJoinChannelSuccess((com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent)evt);
        }

        if (evt instanceof com.yy.mobile.plugin.main.events.ChannelInfoEvent) {
            target.leaveCurrentChannel((com.yy.mobile.plugin.main.events.ChannelInfoEvent)evt);
        }

        if (evt instanceof com.yy.mobile.plugin.main.events.ChannelChangeEvent2) {
            target.updateCurrentChannelInfo((com.yy.mobile.plugin.main.events.ChannelChangeEvent2)evt);
        }

        if (evt instanceof com.yy.mobile.plugin.main.events.TopUidChangeEvent) {
            target.updateCurrentChannelMicQueue((com.yy.mobile.plugin.main.events.TopUidChangeEvent)evt);
        }

        if (evt instanceof com.yy.mobile.plugin.main.events.ChatInputSwitchEvent) {
            target.onChatInputSwitch((com.yy.mobile.plugin.main.events.ChatInputSwitchEvent)evt);
        }

        if (evt instanceof com.yy.mobile.plugin.main.events.GiftStateIconEvent) {
            target.onGiftStateIconChangeNotify((com.yy.mobile.plugin.main.events.GiftStateIconEvent)evt);
        }

        if (evt instanceof com.yy.mobile.plugin.main.events.OpenState) {
            target.isAnchorOpenPromoteSale((com.yy.mobile.plugin.main.events.OpenState)evt);
        }

    }
    @Override
    public void pluginEventConsume(Object evt) {
        // Same gate as for main-bus events; both consumers share one invoke flag.
        if (!invoke.get()) {
            return;
        }
        // In the target, openGoodsInfoWebByToast acts only for anchors and only on mType 1 or 2.
        if (evt instanceof com.duowan.mobile.entlive.events.TextPairTypeEvent) {
            target.openGoodsInfoWebByToast((com.duowan.mobile.entlive.events.TextPairTypeEvent)evt);
        }

        if (evt instanceof com.duowan.mobile.entlive.events.IndexStringEvent) {
            target.onReceiveGoodsSubscribeMsg((com.duowan.mobile.entlive.events.IndexStringEvent)evt);
        }

        if (evt instanceof com.duowan.mobile.entlive.events.BuyerListEvent) {
            target.onReceiveUserBrowseGoodsMsg((com.duowan.mobile.entlive.events.BuyerListEvent)evt);
        }

        if (evt instanceof com.duowan.mobile.entlive.events.BusinessPermissionEvent) {
            target.onReceiveBusinessPermission((com.duowan.mobile.entlive.events.BusinessPermissionEvent)evt);
        }

        if (evt instanceof com.duowan.mobile.entlive.events.GoodsPageEvent) {
            target.onReceiveGoodsResposeLiveRoom((com.duowan.mobile.entlive.events.GoodsPageEvent)evt);
        }

        if (evt instanceof com.duowan.mobile.entlive.events.GoodsRefreshEvent) {
            target.onReceiveShelvesList((com.duowan.mobile.entlive.events.GoodsRefreshEvent)evt);
        }

        if (evt instanceof com.duowan.mobile.entlive.events.MarginLeftEvent) {
            target.onLeftMargin((com.duowan.mobile.entlive.events.MarginLeftEvent)evt);
        }

        // This also receives the TextEvent that the target posts with TIPS_TYPE when it shows its
        // own bubble; onHideOtherTips ignores that text, so a bubble is not hidden by its own
        // announcement.
        if (evt instanceof com.duowan.mobile.entlive.events.TextEvent) {
            target.onHideOtherTips((com.duowan.mobile.entlive.events.TextEvent)evt);
        }

        if (evt instanceof com.duowan.mobile.entlive.events.OffShelvesEvent) {
            target.onOffShelvesBC((com.duowan.mobile.entlive.events.OffShelvesEvent)evt);
        }

    }
}
