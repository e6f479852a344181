/*
 * Connects SendHeartModule to the EventBus. bindEvent stores the module and subscribes the shared
 * consumer to PersonalFragmentEvent and ChannelInfoLoadEvent, and projectEventConsume forwards
 * each event to the matching @BusEvent method while bound.
 */
package com.yy.live.module.heart;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.PersonalFragmentEvent;

public class SendHeartModule$$EventBinder extends EventProxy<SendHeartModule> {

    @Override
    public void projectEventConsume(Object event) {
        // Events arriving while invoke is false are dropped.
        if (invoke.get()) {

            if (event instanceof PersonalFragmentEvent) {
                target.openPersonalFragment((PersonalFragmentEvent)event);
            }

            if (event instanceof ChannelInfoLoadEvent) {
                target.onJoinChannelSuccess((ChannelInfoLoadEvent)event);
            }

        }
    }

    @Override
    public void bindEvent(SendHeartModule targetNew) {
        // compareAndSet makes binding happen once; a second call while bound adds no duplicate
        // subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = targetNew;

            mSniperDisposableList.add(EventBus.getDefault().register(PersonalFragmentEvent.class, true, true).subscribe(mProjectConsumer));

            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true, true).subscribe(mProjectConsumer));

        }
    }
}
