/*
 * Routes bus events to a MarqueeController. bindEvent runs at most once per binder: it stores the
 * target, subscribes the shared project consumer to five event types and keeps each subscription
 * in the disposable list. Each delivered event then goes through projectEventConsume, which, while
 * the invoke flag is set, casts the event and calls the matching handler on the target.
 */
package com.yy.mobile.ui.marquee;

import com.duowan.mobile.entlive.events.PkStartEvent;
import com.duowan.mobile.entlive.events.PkStopEvent;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.SongShareInfo;
import com.yy.mobile.plugin.main.events.StartFlag;

public class MarqueeController$$EventBinder extends EventProxy<MarqueeController> {

    public MarqueeController$$EventBinder() {
    }


    @Override
    public void projectEventConsume(Object event) {
        // Events reaching the consumer before bindEvent has set the invoke flag are dropped.
        if (invoke.get()) {

            // These are independent ifs rather than else-ifs, so an object matching several types
            // would reach every matching handler.
            if(event instanceof PkStartEvent){
                target.onPKStart((PkStartEvent)event);
            }
            if(event instanceof PkStopEvent){
                target.onPKStop((PkStopEvent)event);
            }
            if(event instanceof StartFlag){
                target.onBasketballStateChanged((StartFlag)event);
            }
            if(event instanceof ChannelInfoLoadEvent) {
                target.onJoinChannelSuccess((ChannelInfoLoadEvent) event);
            }

            if (event instanceof SongShareInfo) {
                target.onSongChooseSeatInfo((SongShareInfo) event);
            }
        }
    }



    @Override
    public void bindEvent(MarqueeController target) {
        // compareAndSet turns a second call into a no-op, so rebinding with a different target
        // neither replaces the first target nor adds duplicate subscriptions.
        if (!invoke.compareAndSet(false, true)) {
            return;
        }
        this.target = target;

        mSniperDisposableList.add(EventBus.getDefault().register(PkStartEvent.class, true, true).subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(PkStopEvent.class, true, true).subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(StartFlag.class, true, true).subscribe(mProjectConsumer));
        // ChannelInfoLoadEvent uses the two-argument register overload, unlike the other four
        // types.
        mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true).subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(SongShareInfo.class, true, true).subscribe(mProjectConsumer));
    }

}
