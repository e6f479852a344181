/*
 * Routes event-bus messages to the matching handlers of a PkScenenGiftCoreImpl. bindEvent stores
 * the target and subscribes six event types on the default bus and one type on a named plugin bus.
 * Each subscription feeds one of the two consumers, and the two consume methods forward a received
 * object by its runtime type. Events reach the target only after binding has set the invoke flag.
 */
package com.garvato.core.pkscenegift;

import com.duowan.mobile.entlive.events.PaidGiftResultEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.TopUidChangeEvent;
import com.yy.mobile.plugin.main.events.ProtocolErrorEvent;
import com.yy.mobile.plugin.main.events.EntContextEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.LiveStatsCounts;

/**
 * Binder for one PkScenenGiftCoreImpl; target and invoke are set only through bindEvent.
 */
public class PkScenenGiftCoreImpl$$EventBinder extends EventProxy<PkScenenGiftCoreImpl> {

    @Override
    public void projectEventConsume(Object o) {
        // invoke stays false until bindEvent succeeds, so objects delivered before binding are
        // dropped.
        if (invoke.get()) {
            // These are separate if statements, not else-if, so an object matching several listed
            // types would reach every matching handler.
            if (o instanceof ProtocolWrapper) {
                target.onReceive((ProtocolWrapper) o);
            }

            if (o instanceof EntContextEvent) {
                target.onReceiveWithContext((EntContextEvent) o);
            }
            if (o instanceof ProtocolErrorEvent) {
                target.onError((ProtocolErrorEvent) o);
            }
            if (o instanceof ChannelInfoEvent) {
                target.leaveCurrentChannel((ChannelInfoEvent) o);
            }
            if (o instanceof LiveStatsCounts) {
                target.onAnchorStopLiveResult((LiveStatsCounts) o);
            }
            if (o instanceof TopUidChangeEvent) {
                target.updateCurrentChannelMicQueue((TopUidChangeEvent) o);
            }

        }
    }

    @Override
    public void pluginEventConsume(Object o) {
        if (invoke.get()) {
            if (o instanceof PaidGiftResultEvent) {
                target.onSendPaidGift((PaidGiftResultEvent) o);
            }
        }

    }

    @Override
    public void bindEvent(PkScenenGiftCoreImpl target) {
        // compareAndSet lets only the first bindEvent store the target and subscribe; later calls
        // while invoke is true do nothing, which prevents duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;

            // Each subscription's disposable goes into mSniperDisposableList so all of them are
            // kept together.
            mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(EntContextEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ProtocolErrorEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(LiveStatsCounts.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(TopUidChangeEvent.class, true, true).subscribe(mProjectConsumer));

            // If no bus is registered under this name, or it is not an EventBus,
            // PaidGiftResultEvent is never subscribed and onSendPaidGift is not reached through
            // this binder.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(PaidGiftResultEvent.class, true, true).subscribe(mPluginConsumer));
            }
        }
    }

}
