/*
 * Forwards TagRequest events from the EventBus to the bound component's weekstarwebclose handler.
 * bindEvent stores the target and subscribes only when the invoke flag flips from false to true,
 * and projectEventConsume drops every event while that flag is false.
 */
package com.yy.mobile.ui.weekstar;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.TagRequest;

public class WeekStarGrabChestWebComponent$$EventBinder extends EventProxy<WeekStarGrabChestWebComponent> {
    @Override
    public void projectEventConsume(Object event) {
        if (!invoke.get()) return;

        if (event instanceof TagRequest) {
            target.weekstarwebclose((TagRequest) event);
            return;
        }
    }

    @Override
    public void bindEvent(WeekStarGrabChestWebComponent target) {
        if (invoke.compareAndSet(false, true)) {
            this.target = target;

            mSniperDisposableList.add(EventBus.getDefault().register(TagRequest.class, true).subscribe(mProjectConsumer));
        }
    }
}
