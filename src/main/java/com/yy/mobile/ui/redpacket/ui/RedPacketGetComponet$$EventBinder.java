/*
 * Routes bus events to the matching handlers of one RedPacketGetComponet. bindEvent stores the
 * target and subscribes two chat event types on the default EventBus, which feed mProjectConsumer
 * and then projectEventConsume. It also subscribes five red packet, touch, loading and keyboard
 * types on the plugin bus, which feed mPluginConsumer and then pluginEventConsume. Each
 * subscription is added to mSniperDisposableList. Both dispatch methods deliver only while the
 * invoke flag is true.
 */
package com.yy.mobile.ui.redpacket.ui;

import com.duowan.mobile.entlive.events.TouchEvent2;
import com.duowan.mobile.entlive.events.GrabRedPacketErrorEvent;
import com.duowan.mobile.entlive.events.GrabRedPacketDoneEvent;
import com.duowan.mobile.entlive.events.LoadingEvent;
import com.duowan.mobile.entlive.events.VisibilityEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChatEmotionDismissEvent;
import com.yy.mobile.plugin.main.events.ChatInputEmotionEvent;

public class RedPacketGetComponet$$EventBinder extends EventProxy<RedPacketGetComponet> {

    public RedPacketGetComponet$$EventBinder() {
    }

    /**
     * The type checks are separate ifs, not else-if, so an event matching several types would
     * reach each matching handler in turn.
     */
    public void projectEventConsume(Object event) {
        if (invoke.get()) {
            if (event instanceof ChatInputEmotionEvent) {
                target.onShowChatInputBroadcast((ChatInputEmotionEvent) event);
            }
            if (event instanceof ChatEmotionDismissEvent) {
                target.onChatEmotionComponentDismiss((ChatEmotionDismissEvent) event);
            }
        }
    }

    public void pluginEventConsume(Object event) {
        if (invoke.get()) {
            if (event instanceof TouchEvent2) {
                target.onClickAreaDetection((TouchEvent2) event);
            }
            if (event instanceof GrabRedPacketDoneEvent) {
                target.onGrabRedPacketRsp((GrabRedPacketDoneEvent) event);
            }
            if (event instanceof GrabRedPacketErrorEvent) {
                target.onGrabRedPacketReqError((GrabRedPacketErrorEvent) event);
            }
            if (event instanceof LoadingEvent) {
                target.onLoading((LoadingEvent) event);
            }
            if (event instanceof VisibilityEvent) {
                target.onSoftKeyboardVisibie((VisibilityEvent) event);
            }
        }
    }

    @Override
    public void bindEvent(RedPacketGetComponet target) {
        // compareAndSet lets only the first call bind. Later calls while invoke is still true
        // leave target and the subscriptions unchanged.
        if(invoke.compareAndSet(false,true)) {
            this.target = target;
            this.mSniperDisposableList.add(EventBus.getDefault().register(ChatInputEmotionEvent.class,true).subscribe(mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(ChatEmotionDismissEvent.class,true).subscribe(mProjectConsumer));
            // The plugin bus is looked up again for each type. If it is missing or is not an
            // EventBus, that subscription is skipped without any error, and the component then
            // gets only the two chat events.
            if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus)
            this.mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(TouchEvent2.class,true).subscribe(mPluginConsumer));
            if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus)
            this.mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(GrabRedPacketDoneEvent.class,true).subscribe(mPluginConsumer));
            if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus)
            this.mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(GrabRedPacketErrorEvent.class,true).subscribe(mPluginConsumer));
            if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus)
            this.mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(LoadingEvent.class,true).subscribe(mPluginConsumer));
            if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus)
            this.mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(VisibilityEvent.class,true).subscribe(mPluginConsumer));
        }
    }
}
