/*
 * Delivers bus events to a TurnTableFragment and subscribes it to them. bindEvent stores the
 * fragment as target and subscribes four event types on the default EventBus, which feed
 * projectEventConsume through mProjectConsumer. It subscribes LotteryResultEvent on the
 * "plugin_pluginunionlive" bus, which feeds pluginEventConsume through mPluginConsumer. Both
 * consume methods check the shared invoke flag, then pick a fragment handler by the event's
 * runtime type. All subscriptions go into mSniperDisposableList so they can be released together.
 */
package com.yy.mobile.ui.turntable.v2;

import com.yy.android.sniper.api.event.EventProxy;

public class TurnTableFragment$$EventBinder extends EventProxy<com.yy.mobile.ui.turntable.v2.TurnTableFragment> {

    @Override
    public void projectEventConsume(Object event) {
        // Events that arrive while invoke is false are dropped, so nothing reaches target before
        // bindEvent has stored it.
        if (!invoke.get()) {
            return;
        }

        // The type checks are separate ifs rather than else-ifs, so an event that is an instance
        // of more than one listed type reaches every matching handler.
        if (event instanceof com.yy.mobile.plugin.main.events.ExtendInfoEventM) {
            target.onQueryTurnTableWinBroadcastReceiver((com.yy.mobile.plugin.main.events.ExtendInfoEventM) event);

        }
        if (event instanceof com.yy.mobile.ui.turntable.v2.event.TurnTableCommonEvent) {
            target.onTurnTableReceiverEvent((com.yy.mobile.ui.turntable.v2.event.TurnTableCommonEvent) event);

        }
        if (event instanceof com.yy.mobile.ui.turntable.bigwinner.event.BigWinnerPushPayload) {
            target.onLuckyLotteryRealTimeData((com.yy.mobile.ui.turntable.bigwinner.event.BigWinnerPushPayload) event);

        }
        if (event instanceof com.yy.mobile.plugin.main.events.FastTimesCostEvent) {
            target.onFastTimesReceiver((com.yy.mobile.plugin.main.events.FastTimesCostEvent) event);

        }
    }

    @Override
    public void pluginEventConsume(Object event) {
        if (!invoke.get()) {
            return;
        }

        if (event instanceof com.duowan.mobile.entlive.events.LotteryResultEvent) {
            target.onLotteryReceiver((com.duowan.mobile.entlive.events.LotteryResultEvent) event);

        }
    }

    @Override
    public void bindEvent(com.yy.mobile.ui.turntable.v2.TurnTableFragment target) {
        // compareAndSet lets only the first call store the target and subscribe. Later calls do
        // nothing, so repeated binding cannot create duplicate subscriptions or deliver an event
        // twice.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ExtendInfoEventM.class, true, true)
                .subscribe(mProjectConsumer));
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.ui.turntable.v2.event.TurnTableCommonEvent.class, true)
                .subscribe(mProjectConsumer));
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.ui.turntable.bigwinner.event.BigWinnerPushPayload.class, true)
                .subscribe(mProjectConsumer));
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.FastTimesCostEvent.class, true, true)
                .subscribe(mProjectConsumer));

            // When the plugin bus is missing or is not an EventBus, LotteryResultEvent is never
            // subscribed, and onLotteryReceiver cannot fire.
            if (com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") != null && com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") instanceof com.yy.mobile.EventBus) {
                mSniperDisposableList.add(((com.yy.mobile.EventBus) com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.LotteryResultEvent.class, true).subscribe(mPluginConsumer));
            }

        }
    }

}
