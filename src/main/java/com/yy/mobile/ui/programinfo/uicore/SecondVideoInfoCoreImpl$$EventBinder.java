/*
 * Subscribes SecondVideoInfoCoreImpl to ChannelInfoEvent once, guarded by compareAndSet on invoke,
 * and forwards each such event to leaveCurrentChannel while invoke is set.
 */
package com.yy.mobile.ui.programinfo.uicore;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;

public class SecondVideoInfoCoreImpl$$EventBinder extends EventProxy<SecondVideoInfoCoreImpl> {

    @Override
    public void projectEventConsume(Object arg0) {

        if (invoke.get()) {
            if (arg0 instanceof ChannelInfoEvent) {
                target.leaveCurrentChannel((ChannelInfoEvent) arg0);
            }
        }
    }

    @Override
    public void bindEvent(SecondVideoInfoCoreImpl targetObject) {

        if (invoke.compareAndSet(false, true)) {
            target = targetObject;
            // Only one event type is subscribed, so leaving the channel is the only bus input this
            // core gets.
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true, true).subscribe(mProjectConsumer));
        }



    }
}
