/*
 * Dispatches event-bus PkStartEvent and PkStopEvent messages to a LiveChannelDanMuComponent's
 * onPKStart and onPKStop. bindEvent must run first: it stores the target and subscribes to both
 * event types, and until then the invoke flag makes projectEventConsume ignore every message.
 */
package com.yy.live.module.giftdanmu;

import com.duowan.mobile.entlive.events.PkStartEvent;
import com.duowan.mobile.entlive.events.PkStopEvent;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

public class LiveChannelDanMuComponent$$EventBinder extends EventProxy<LiveChannelDanMuComponent> {

    @Override
    public void projectEventConsume(Object msg) {
        if (!invoke.get()) {
            return;
        }
        if (msg instanceof PkStartEvent) {
            target.onPKStart((PkStartEvent)msg);
        }
        if (msg instanceof PkStopEvent) {
            target.onPKStop((PkStopEvent)msg);
        }
    }

    @Override
    public void bindEvent(LiveChannelDanMuComponent target) {
        // compareAndSet lets only the first bind succeed, so repeated calls neither replace the
        // target nor subscribe a second time; the disposables are kept in mSniperDisposableList.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;

            mSniperDisposableList.add(EventBus.getDefault().register(PkStartEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(PkStopEvent.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
