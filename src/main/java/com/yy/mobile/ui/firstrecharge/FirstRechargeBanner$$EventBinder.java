/*
 * Routes bus events to a FirstRechargeBanner while it is bound. bindEvent subscribes once to five
 * event types on the default EventBus, and to GiftConfigEvent2 on the "plugin_pluginunionlive" bus
 * when that bus exists and is an EventBus. Default-bus events reach projectEventConsume through
 * mProjectConsumer, and plugin-bus events reach pluginEventConsume through mPluginConsumer. Each
 * consume method checks the inherited invoke flag and then dispatches by type to the matching
 * handler on target. All subscriptions are collected in the inherited mSniperDisposableList.
 */
package com.yy.mobile.ui.firstrecharge;

import com.duowan.mobile.entlive.events.PkStartEvent;
import com.duowan.mobile.entlive.events.PkStopEvent;
import com.duowan.mobile.entlive.events.GiftConfigEvent2;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.RootViewEvent;
import com.yy.mobile.plugin.main.events.GiftShowEvent;
import com.yy.mobile.ui.firstrecharge.core.MiPacketInfo;

public class FirstRechargeBanner$$EventBinder extends EventProxy<FirstRechargeBanner> {

    @SuppressWarnings("ALL")
    @Override
    public void projectEventConsume(Object event) {
        // Dispatch happens only while invoke is true, which bindEvent sets on the first bind.
        if (invoke.get()) {
            // These are separate ifs rather than else-ifs, so an object matching more than one
            // checked type would reach every matching handler.
            if (event instanceof RootViewEvent) {
                target.onGiftUICreated((RootViewEvent) event);
            }
            if (event instanceof GiftShowEvent) {
                target.onGiftUIShow((GiftShowEvent) event);
            }
            if (event instanceof MiPacketInfo) {
                target.onMiPacketInfo((MiPacketInfo) event);
            }
            if (event instanceof PkStartEvent) {
                target.onPKStart((PkStartEvent) event);
            }
            if (event instanceof PkStopEvent) {
                target.onPKStop((PkStopEvent) event);
            }
        }
    }

    @SuppressWarnings("ALL")
    @Override
    public void pluginEventConsume(Object event) {
        if (invoke.get()) {
            if (event instanceof GiftConfigEvent2) {
                target.onPackageGiftClick((GiftConfigEvent2) event);
            }
        }
    }

    @Override
    public void bindEvent(FirstRechargeBanner target) {
        // compareAndSet turns a second bindEvent into a no-op while bound, so subscriptions and
        // target are not duplicated or replaced.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(RootViewEvent.class, true).subscribe(mProjectConsumer));
            // The extra third true argument appears only on the two types whose handlers are
            // annotated sync = true (GiftShowEvent and PkStartEvent).
            mSniperDisposableList.add(EventBus.getDefault().register(GiftShowEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(MiPacketInfo.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(PkStartEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(PkStopEvent.class, true).subscribe(mProjectConsumer));
            // If the plugin bus is missing or is not an EventBus, GiftConfigEvent2 is never
            // subscribed, and onPackageGiftClick never fires.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(GiftConfigEvent2.class, true).subscribe(mPluginConsumer));
            }
        }
    }
}
