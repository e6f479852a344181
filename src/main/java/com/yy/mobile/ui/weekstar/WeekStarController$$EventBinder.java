/*
 * Routes bus events to a WeekStarController. bindEvent stores the target and subscribes the shared
 * consumer to ViewEvent and ChannelInfoEvent. projectEventConsume then sends each delivered event,
 * by its type, to onGiftButtonClick or leaveCurrentChannel, but only while the invoke flag is set.
 */
package com.yy.mobile.ui.weekstar;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ViewEvent;

/**
 * Forwards ViewEvent and ChannelInfoEvent from EventBus to the controller while bound.
 */
public class WeekStarController$$EventBinder extends EventProxy<WeekStarController> {
    @Override
    public void projectEventConsume(Object event) {
        if (invoke.get()) {
            if(event instanceof ViewEvent){
                target.onGiftButtonClick((ViewEvent)event);
            }
            if(event instanceof ChannelInfoEvent){
                target.leaveCurrentChannel((ChannelInfoEvent)event);
            }
        }
    }

    @Override
    public void bindEvent(WeekStarController target) {
        // compareAndSet makes every bindEvent after the first a no-op until the flag is cleared,
        // so the controller is never subscribed twice to the same event types.
        if(invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(ViewEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true, true).subscribe(mProjectConsumer));

        }
    }
}
