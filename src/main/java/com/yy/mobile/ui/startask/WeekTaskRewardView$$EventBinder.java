/*
 * Routes bus events to the handler methods of a WeekTaskRewardView. bindEvent subscribes the
 * shared consumers to six event classes on the default EventBus, and to AnchorInfoEvent on the
 * "plugin_pluginunionlive" bus when that bus is an EventBus. It keeps every subscription in
 * mSniperDisposableList. The two consume methods then match each incoming object by class and call
 * the matching handler on target, but only while the invoke flag is set.
 */
package com.yy.mobile.ui.startask;

import com.duowan.mobile.entlive.events.AnchorInfoEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent;
import com.yy.mobile.plugin.main.events.EmptyEventThree2;
import com.yy.mobile.plugin.main.events.GiftShowEvent;
import com.yy.mobile.plugin.main.events.RootViewEvent;
import com.yy.mobile.plugin.main.events.ShowToggleEvent;
import com.yy.mobile.plugin.main.events.SubscribeResult;

public class WeekTaskRewardView$$EventBinder extends EventProxy<WeekTaskRewardView> {
    @Override
    public void projectEventConsume(Object _o) {
        // The checks are separate ifs rather than else-ifs, so an object that is an instance of
        // several listed classes reaches every matching handler.
        if (invoke.get()) {
            if (_o instanceof GiftShowEvent) {
                target.onGiftUIShow((GiftShowEvent) _o);
            }
            if (_o instanceof RootViewEvent) {
                target.onGiftUICreated((RootViewEvent) _o);
            }
            if (_o instanceof EmptyEventThree2) {
                target.onGiftUIHide((EmptyEventThree2) _o);
            }
            if (_o instanceof ChatInputSwitchEvent) {
                target.onChatInputSwitch((ChatInputSwitchEvent) _o);
            }
            if (_o instanceof SubscribeResult) {
                target.onSubscribeResult((SubscribeResult) _o);
            }
            if (_o instanceof ShowToggleEvent) {
                target.onShowRevenueModule((ShowToggleEvent) _o);
            }
        }
    }

    @Override
    public void pluginEventConsume(Object _o) {
        // Only AnchorInfoEvent arrives through the plugin consumer. Without the invoke check,
        // events queued before binding or after unbinding would reach a stale or null target.
        if (invoke.get()) {
            if (_o instanceof AnchorInfoEvent) {
                target.onFollowResult((AnchorInfoEvent) _o);
            }
        }
    }
    @Override
    public void bindEvent(WeekTaskRewardView target) {
        // compareAndSet lets only the first call while unbound register subscriptions. A repeated
        // bindEvent call therefore cannot double every delivery.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault()
                .register(GiftShowEvent.class, true, true)
                .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault()
                .register(RootViewEvent.class, true, true)
                .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault()
                .register(EmptyEventThree2.class, true, true)
                .subscribe(mProjectConsumer));
            // This class is registered with the two-argument register, unlike the others, and its
            // handler onChatInputSwitch is the only one declared without sync = true.
            mSniperDisposableList.add(EventBus.getDefault()
                .register(ChatInputSwitchEvent.class, true)
                .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault()
                .register(SubscribeResult.class, true, true)
                .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault()
                .register(ShowToggleEvent.class, true, true)
                .subscribe(mProjectConsumer));

            // The plugin bus is looked up by name. If it is absent or not an EventBus, nothing is
            // subscribed and onFollowResult is never driven through this binder.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus){
                mSniperDisposableList.add((((EventBus) EventApi.getPluginBus("plugin_pluginunionlive"))
                .register(AnchorInfoEvent.class, true, true)
                .subscribe(mPluginConsumer)));
            }
        }
    }
}
