/*
 * Routes events from the plugin bus named plugin_pluginunionlive to six handler methods of a
 * SendHeartFragment. bindEvent must run first. It sets the inherited invoke flag, records the
 * target and subscribes the inherited mPluginConsumer to each of the six event types.
 * pluginEventConsume then checks that flag and picks the handler by the event's runtime type.
 */
package com.yy.live.module.heart;

import com.duowan.mobile.entlive.events.HeartInfoQueryEvent;
import com.duowan.mobile.entlive.events.IncreaseHeartNumEvent;
import com.duowan.mobile.entlive.events.SendHeartFailureEvent;
import com.duowan.mobile.entlive.events.SendHeartSucceedEvent;
import com.duowan.mobile.entlive.events.SignDetailsTodayRespEvent;
import com.duowan.mobile.entlive.events.SignInRespEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

public class SendHeartFragment$$EventBinder extends EventProxy<SendHeartFragment> {

    @Override
    public void pluginEventConsume(Object event) {
        // invoke is the inherited flag that bindEvent sets, and while it is false every incoming
        // event is dropped. The type checks are separate ifs, not else-ifs, so an object that is
        // an instance of several of these types reaches each matching handler.
        if (invoke.get()) {
            if (event instanceof SendHeartSucceedEvent) {
                target.onSendHeartSucceed((SendHeartSucceedEvent) event);
            }
            if (event instanceof HeartInfoQueryEvent) {
                target.onQueryInfo((HeartInfoQueryEvent) event);
            }
            if (event instanceof SendHeartFailureEvent) {
                target.onHeartFailure((SendHeartFailureEvent) event);
            }
            if (event instanceof IncreaseHeartNumEvent) {
                target.onIncreaseHeartNum((IncreaseHeartNumEvent) event);
            }
            if (event instanceof SignDetailsTodayRespEvent) {
                target.onSignDetailsTodyResp((SignDetailsTodayRespEvent) event);
            }
            if (event instanceof SignInRespEvent) {
                target.onSignedIn((SignInRespEvent) event);
            }
        }
    }

    @Override
    public void bindEvent(SendHeartFragment target) {
        // compareAndSet lets only a call that finds the flag false record the target and
        // subscribe. A repeated bindEvent on an already bound proxy does nothing, so subscriptions
        // are not doubled.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            // Each of the six blocks looks the bus up again and subscribes only when the bus
            // exists and is an EventBus; otherwise that event type is left unsubscribed. Every
            // subscription is added to the inherited mSniperDisposableList.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(SendHeartSucceedEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(HeartInfoQueryEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(SendHeartFailureEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(IncreaseHeartNumEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(SignDetailsTodayRespEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(SignInRespEvent.class, true, true).subscribe(mPluginConsumer));
            }
        }
    }
}
