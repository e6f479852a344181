/*
 * Connects MicOnlineViewPagerComponent to the EventBus: bindEvent subscribes to
 * MicOrderComponentOnClickEvent, and projectEventConsume forwards each matching event to the bound
 * component while the invoke flag is set.
 */
package com.yy.mobile.ui.mic;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.MicOrderComponentOnClickEvent;

public class MicOnlineViewPagerComponent$$EventBinder extends EventProxy<MicOnlineViewPagerComponent> {
    @Override
    public void bindEvent(MicOnlineViewPagerComponent target_) {
        // compareAndSet turns a repeated bindEvent into a no-op while already bound, so no second
        // subscription is added.
        if ( !this.invoke.compareAndSet(false, true) )
            return;
        this.target = target_;
        this.mSniperDisposableList.add(EventBus.getDefault().register(MicOrderComponentOnClickEvent.class, true, true).subscribe(this.mProjectConsumer));
    }

    @Override
    public void projectEventConsume(Object event) {
        if ( !this.invoke.get() )
            return;
        if (event instanceof MicOrderComponentOnClickEvent) {
            this.target.notifyMicOrderComponentOnClickEvent((MicOrderComponentOnClickEvent) event);
        }
    }
}
