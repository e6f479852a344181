/*
 * Routes each ChannelInfoEvent from the EventBus to QueueManager.leaveCurrentChannel on the bound
 * target. bindEvent subscribes once per binder, and projectEventConsume ignores events unless the
 * invoke flag is set.
 */
package com.garvato.core.channel.userinterfaceQueue;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;

public class QueueManager$$EventBinder extends EventProxy<QueueManager> {

    @Override
    public void projectEventConsume(Object evt) {
        if (invoke.get()) {
            if (evt instanceof ChannelInfoEvent) {
                target.leaveCurrentChannel((ChannelInfoEvent) evt);
            }
        }
    }

    @Override
    public void bindEvent(QueueManager obj) {
        // The compare-and-set lets only the first bind store the target and subscribe, so repeated
        // binds add no second subscription.
        if (invoke.compareAndSet(false, true)) {
            target = obj;
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
