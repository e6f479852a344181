/*
 * Routes ChannelChangeEvent2 and CleanScreenEvent from the default EventBus to a
 * BasicFuncitonComponent while bound.
 */
package com.yy.mobile.ui.basefunction;

import com.duowan.mobile.entlive.events.CleanScreenEvent;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2;

public class BasicFuncitonComponent$$EventBinder extends EventProxy<BasicFuncitonComponent> {

    @Override
    public void projectEventConsume(Object o) {
        if (invoke.get()) {
            if (o instanceof ChannelChangeEvent2) {
                target.updateCurrentChannelInfo(((ChannelChangeEvent2) o));
            }
            if (o instanceof CleanScreenEvent) {
                target.onSwipeLandScape(((CleanScreenEvent) o));
            }
        }
    }

    @Override
    public void bindEvent(BasicFuncitonComponent t) {
        // Binding happens only while invoke is false; each subscription is added to
        // mSniperDisposableList so the subscriptions can be disposed of together.
        if (invoke.compareAndSet(false, true)) {
            target = t;
            // ChannelChangeEvent2 is registered with two arguments and CleanScreenEvent with
            // three; both deliver to the same project consumer.
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelChangeEvent2.class, true)
                    .subscribe(mProjectConsumer));

            mSniperDisposableList.add(EventBus.getDefault().register(CleanScreenEvent.class, true, true)
                    .subscribe(mProjectConsumer));
        }
    }
}
