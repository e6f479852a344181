/*
 * Routes bus events to a NobleDuetoController. bindEvent records the target and subscribes the
 * shared consumer to NobleQueryResponse and ChannelInfoLoadEvent. projectEventConsume then passes
 * each delivered event, by its type, to the matching handler, but only while the binder is active.
 */
package com.yy.live.module.noble;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.NobleQueryResponse;

public class NobleDuetoController$$EventBinder extends EventProxy<NobleDuetoController> {
    @Override
    public void projectEventConsume(Object event) {
        if (invoke.get()) {
            if (event instanceof NobleQueryResponse)
                target.onNobelGrowupCardRsp((NobleQueryResponse)event);
            if (event instanceof ChannelInfoLoadEvent)
                target.onJoinChannelSuccess((ChannelInfoLoadEvent)event);
        }
    }

    @Override
    public void bindEvent(NobleDuetoController target) {
        // compareAndSet makes repeated bindEvent calls do nothing until the flag is cleared, so
        // the two subscriptions are never added twice.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            this.mSniperDisposableList.add(EventBus.getDefault().register(NobleQueryResponse.class, true, true).subscribe(mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
