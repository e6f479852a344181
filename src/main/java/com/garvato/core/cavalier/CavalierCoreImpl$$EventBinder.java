/*
 * Routes bus events to a CavalierCoreImpl. bindEvent stores the target and subscribes the shared
 * project consumer to eleven main-bus event classes. When the plugin_pluginunionlive bus is an
 * EventBus, it also subscribes the plugin consumer to LotteryResultEvent on that bus. Each
 * delivered object reaches projectEventConsume or pluginEventConsume, which test it against those
 * classes and call the matching handler on the target. All three methods share the invoke flag:
 * handlers run only while it is true, and the first bindEvent call sets it.
 */
package com.garvato.core.cavalier;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

/**
 * The target, the invoke flag, both consumers and the disposable list come from EventProxy; this
 * class only fills them in and dispatches to the target.
 */
public class CavalierCoreImpl$$EventBinder extends EventProxy<CavalierCoreImpl>{

    @Override
    public void projectEventConsume(Object o) {
        // Objects that arrive while invoke is false are dropped without calling the target.
        if (invoke.get()) {
            // The checks are separate ifs rather than else-ifs. An object that is an instance of
            // several listed classes is handed to each matching handler, in this order.
            if (o instanceof com.yy.mobile.plugin.main.events.ProtocolWrapper) {
                target.onReceive((com.yy.mobile.plugin.main.events.ProtocolWrapper)o);
            }
            if (o instanceof com.yy.mobile.plugin.main.events.RemoveSendTaskTipsEvent) {
                target.onRemoveSendTaskTipsRunnable((com.yy.mobile.plugin.main.events.RemoveSendTaskTipsEvent)o);
            }
            if (o instanceof com.yy.mobile.plugin.main.events.ShowTaskFinishTipsEvent) {
                target.onShowTaskFinishTips((com.yy.mobile.plugin.main.events.ShowTaskFinishTipsEvent)o);
            }
            if (o instanceof com.yy.mobile.plugin.main.events.ConnectStateWrapper) {
                target.onSvcConnectChange((com.yy.mobile.plugin.main.events.ConnectStateWrapper)o);
            }
            if (o instanceof com.yy.mobile.plugin.main.events.TypeRequest) {
                target.onRefreshTaskSystem((com.yy.mobile.plugin.main.events.TypeRequest)o);
            }
            if (o instanceof com.yy.mobile.plugin.main.events.LogoutEvent) {
                target.onLogout((com.yy.mobile.plugin.main.events.LogoutEvent)o);
            }
            if (o instanceof com.yy.mobile.plugin.main.events.ReasonInfo) {
                target.onKickOff((com.yy.mobile.plugin.main.events.ReasonInfo)o);
            }
            if (o instanceof com.yy.mobile.plugin.main.events.UserIdEvent) {
                target.onLoginSucceed((com.yy.mobile.plugin.main.events.UserIdEvent)o);
            }
            if (o instanceof com.yy.mobile.plugin.main.events.SessionOnTextEvent) {
                target.updateCurrentChannelMessage((com.yy.mobile.plugin.main.events.SessionOnTextEvent)o);
            }
            if (o instanceof com.yy.mobile.plugin.main.events.SignStatus) {
                target.onArtistSign((com.yy.mobile.plugin.main.events.SignStatus)o);
            }
            if (o instanceof com.yy.mobile.plugin.main.events.UserShowInfo) {
                target.setComboTaskWebViewState((com.yy.mobile.plugin.main.events.UserShowInfo)o);
            }
        }
    }

    @Override
    public void pluginEventConsume(Object o) {
        // Only LotteryResultEvent is dispatched from the plugin bus; any other object is ignored.
        if (invoke.get()) {
            if (o instanceof com.duowan.mobile.entlive.events.LotteryResultEvent) {
                target.onLottery((com.duowan.mobile.entlive.events.LotteryResultEvent)o);
            }
        }
    }

    @Override
    public void bindEvent(CavalierCoreImpl target) {
        // compareAndSet makes registration happen once. A second bindEvent while invoke is already
        // true keeps the first target and subscriptions and returns without subscribing again.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            // Every subscription's disposable is kept in mSniperDisposableList so the whole set
            // can be released together. The same mProjectConsumer receives all eleven classes and
            // sorts them in projectEventConsume.
            mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ProtocolWrapper.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.RemoveSendTaskTipsEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ShowTaskFinishTipsEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ConnectStateWrapper.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.TypeRequest.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.LogoutEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ReasonInfo.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.UserIdEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.SessionOnTextEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.SignStatus.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.UserShowInfo.class, true, true).subscribe(mProjectConsumer));
            // If the plugin bus is absent or is not an EventBus, no lottery subscription is made,
            // and onLottery is never reached through this binder.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null
                    && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus)(EventApi.getPluginBus("plugin_pluginunionlive"))).register(com.duowan.mobile.entlive.events.LotteryResultEvent.class, true, true).subscribe(mPluginConsumer));
            }
        }
    }
}
