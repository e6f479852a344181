/*
 * Routes bus events to a BigWinnerComponent. bindEvent subscribes once to five event types on the
 * default EventBus and, when it is available, to seat flip events on the "plugin_pluginunionlive"
 * plugin bus. Deliveries come back through projectEventConsume and pluginEventConsume. Each of
 * these type-checks the message and calls the matching handler on the bound target, but only while
 * the invoke flag is set.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.ui.turntable.bigwinner.event.BigWinnerActionEvent;
import com.yy.mobile.ui.turntable.bigwinner.event.GameStatusEventArgs;
import com.yy.mobile.ui.turntable.bigwinner.event.SeatInfoEventArgs;
import com.yy.mobile.ui.turntable.bigwinner.event.WatchRecordRspEventArgs;
import com.yy.mobile.ui.turntable.bigwinner.event.WinnerResultNotifyEventArgs;
import com.yy.mobile.ui.turntable.v2.event.SeatFlipEventArgs;

import io.reactivex.disposables.Disposable;

public class BigWinnerComponent$$EventBinder extends EventProxy<BigWinnerComponent> {

    @Override
    public void projectEventConsume(Object msg) {
        // Messages that arrive while the flag is false, before binding or after it is cleared, are
        // dropped. The checks are separate ifs rather than else-ifs, so an object matching several
        // types reaches each matching handler.
        if (invoke.get()) {
            if (msg instanceof GameStatusEventArgs) {
                target.onGameStatusChanged((GameStatusEventArgs)msg);
            }
            if (msg instanceof SeatInfoEventArgs) {
                target.onUpdateSeatInfo((SeatInfoEventArgs)msg);
            }
            if (msg instanceof BigWinnerActionEvent) {
                target.onGameActionResult((BigWinnerActionEvent)msg);
            }
            if (msg instanceof WinnerResultNotifyEventArgs) {
                target.onWinnerResultNotify((WinnerResultNotifyEventArgs)msg);
            }
            if (msg instanceof WatchRecordRspEventArgs) {
                target.onWatchRecordRsp((WatchRecordRspEventArgs)msg);
            }
        }
    }

    @Override
    public void pluginEventConsume(Object msg) {
        if (invoke.get()) {
            if (msg instanceof SeatFlipEventArgs) {
                target.onSeatLotteryAnim((SeatFlipEventArgs)msg);
            }
        }
    }

    @Override
    public void bindEvent(BigWinnerComponent targetObject) {
        // compareAndSet makes binding happen only once. A second call while the flag is already
        // true subscribes nothing and keeps the first target. Each subscription's Disposable is
        // kept in mSniperDisposableList.
        if (invoke.compareAndSet(false, true)) {
            target = targetObject;
            Disposable disposable = com.yy.mobile.EventBus.getDefault().register(GameStatusEventArgs.class, true)
                    .subscribe(mProjectConsumer);
            mSniperDisposableList.add(disposable);
            Disposable disposable1 = com.yy.mobile.EventBus.getDefault().register(SeatInfoEventArgs.class, true)
                    .subscribe(mProjectConsumer);
            mSniperDisposableList.add(disposable1);
            Disposable disposable2 = com.yy.mobile.EventBus.getDefault().register(BigWinnerActionEvent.class, true)
                    .subscribe(mProjectConsumer);
            mSniperDisposableList.add(disposable2);
            Disposable disposable3 = com.yy.mobile.EventBus.getDefault().register(WinnerResultNotifyEventArgs.class, true)
                    .subscribe(mProjectConsumer);
            mSniperDisposableList.add(disposable3);
            Disposable disposable4 = com.yy.mobile.EventBus.getDefault().register(WatchRecordRspEventArgs.class, true)
                    .subscribe(mProjectConsumer);
            mSniperDisposableList.add(disposable4);
            // The plugin subscription is made only if the plugin bus exists and is an EventBus.
            // Otherwise onSeatLotteryAnim never receives SeatFlipEventArgs through this binder.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && (EventApi.getPluginBus("plugin_pluginunionlive") instanceof com.yy.mobile.EventBus)) {
                Disposable disposable5 = ((com.yy.mobile.EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(SeatFlipEventArgs.class, true)
                        .subscribe(mPluginConsumer);
                mSniperDisposableList.add(disposable5);
            }
        }
    }
}
