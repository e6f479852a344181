/*
 * Delivers AppToForegroundEvent and AppToBackgroundEvent from the default EventBus to the two
 * SdkBackgroundCoreImpl handlers. bindEvent subscribes to both through mProjectConsumer, guarded
 * by compareAndSet on invoke. projectEventConsume forwards events only while invoke is true.
 */
package com.garvato.core.forebackground;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.AppToBackgroundEvent;
import com.yy.mobile.plugin.main.events.AppToForegroundEvent;

public class SdkBackgroundCoreImpl$$EventBinder extends EventProxy<SdkBackgroundCoreImpl> {

    @Override
    public void projectEventConsume(Object event) {
        if (invoke.get()) {
            if (event instanceof AppToForegroundEvent) {
                target.onBack2foreground(
                        (AppToForegroundEvent) event
                );
            }
            if (event instanceof AppToBackgroundEvent) {
                target.onFore2background(
                        (AppToBackgroundEvent) event
                );
            }
        }
    }

    @Override
    public void bindEvent(SdkBackgroundCoreImpl owner) {
        // A repeated bindEvent while already bound adds no second pair of subscriptions.
        if(invoke.compareAndSet(false, true)) {
            this.target = owner;
            mSniperDisposableList.add(EventBus.getDefault().register(AppToForegroundEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(AppToBackgroundEvent.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
