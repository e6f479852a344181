/*
 * Connects TurnTableComponent to its event buses. bindEvent subscribes once to ten event types on
 * the default EventBus, and to LotteryResultEvent on the plugin bus named
 * "plugin_pluginunionlive", adding each subscription to mSniperDisposableList. The two consume
 * methods cast an incoming event to its type and call the matching handler on target. Both consume
 * methods do nothing while the invoke flag is false, so handlers run only after bindEvent has set
 * that flag and target.
 */
package com.yy.mobile.ui.turntable;

public class TurnTableComponent$$EventBinder extends com.yy.android.sniper.api.event.EventProxy<TurnTableComponent> {

    @Override
    public void projectEventConsume(Object evt) {
        // Every handler call sits behind this flag, so events that arrive before binding are
        // dropped rather than sent to a null target.
        if (invoke.get()) {
            // The ten types checked here are the ten registered on the default EventBus in
            // bindEvent. The checks are not chained with else, so an object that is an instance of
            // several listed types reaches each matching handler in the order written.
            if (evt instanceof com.yy.mobile.plugin.main.events.TurnTableToolsEvent) {
                target.onQueryTurnTablePropsList(((com.yy.mobile.plugin.main.events.TurnTableToolsEvent) evt));
            }
            if (evt instanceof com.yy.mobile.plugin.main.events.FastTimesCostEvent) {
                target.onFastTimes(((com.yy.mobile.plugin.main.events.FastTimesCostEvent) evt));
            }
            if (evt instanceof com.yy.mobile.plugin.main.events.BooleanAmountResult) {
                target.onQueryRedDiamondAmount(((com.yy.mobile.plugin.main.events.BooleanAmountResult) evt));
            }
            if (evt instanceof com.yy.mobile.plugin.main.events.JsCallCloseWebEvent) {
                target.onJsCallCloseWeb(((com.yy.mobile.plugin.main.events.JsCallCloseWebEvent) evt));
            }
            if (evt instanceof com.yy.mobile.plugin.main.events.LeaveTurnTableEvent) {
                target.onLeaveTurnTable(((com.yy.mobile.plugin.main.events.LeaveTurnTableEvent) evt));
            }
            if (evt instanceof com.yy.mobile.plugin.main.events.LotteryUpdateEvent) {
                target.onUpdateLottery(((com.yy.mobile.plugin.main.events.LotteryUpdateEvent) evt));
            }
            if (evt instanceof com.yy.mobile.plugin.main.events.ReasonInfo) {
                target.onKickOff(((com.yy.mobile.plugin.main.events.ReasonInfo) evt));
            }
            if (evt instanceof com.yy.mobile.plugin.main.events.ExtendInfoEventM) {
                target.onQueryTurnTableWinBroadcast(((com.yy.mobile.plugin.main.events.ExtendInfoEventM) evt));
            }
            if (evt instanceof com.yy.mobile.plugin.main.events.ConnectivityChangeEvent) {
                target.onConnectivityChange(((com.yy.mobile.plugin.main.events.ConnectivityChangeEvent) evt));
            }
            if (evt instanceof com.yy.mobile.plugin.main.events.ShortCutPayEvent) {
                target.refreshWebByShortCutPay(((com.yy.mobile.plugin.main.events.ShortCutPayEvent) evt));
            }
        }
    }

    @Override
public void pluginEventConsume(Object evt) {
    if (invoke.get()) {
            // LotteryResultEvent is the only type handled here, and it is the only one subscribed
            // on the plugin bus.
            if (evt instanceof com.duowan.mobile.entlive.events.LotteryResultEvent) {
                target.onLottery(((com.duowan.mobile.entlive.events.LotteryResultEvent) evt));
            }
        }
    }

    @Override
    public void bindEvent(TurnTableComponent target) {
        // compareAndSet lets only a call made while the flag is false store target and subscribe.
        // A repeated call, even with a different target, adds no second set of subscriptions and
        // keeps the first target.
        if (invoke.compareAndSet(false, true)) {
            // Target is stored before any subscription exists, so an event delivered as soon as it
            // is subscribed already has a receiver.
            this.target = target;
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.TurnTableToolsEvent.class, true).subscribe(mProjectConsumer));
            // The three-argument register form is used only for FastTimesCostEvent,
            // LeaveTurnTableEvent, ExtendInfoEventM and ShortCutPayEvent, which are exactly the
            // handlers marked @BusEvent(sync = true) in TurnTableComponent.
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.FastTimesCostEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.BooleanAmountResult.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.JsCallCloseWebEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.LeaveTurnTableEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.LotteryUpdateEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ReasonInfo.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ExtendInfoEventM.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ConnectivityChangeEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ShortCutPayEvent.class, true, true).subscribe(mProjectConsumer));
// The plugin bus is subscribed only when it exists and is an EventBus (the instanceof test alone
// would already reject null). Otherwise onLottery gets nothing through this binder, while the ten
// main-bus subscriptions still work.
if (com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") != null && com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") instanceof com.yy.mobile.EventBus) {
    mSniperDisposableList.add(((com.yy.mobile.EventBus)com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.LotteryResultEvent.class, true).subscribe(mPluginConsumer));
}
        }
    }
}
