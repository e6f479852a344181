/*
 * Routes ChannelInfoLoadEvent from the default EventBus to
 * ABTestFollowGuideHandler.onJoinChannelSuccess, but only while invoke is true.
 */
package com.yy.mobile.ui.basefunction.followguide;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;

public class ABTestFollowGuideHandler$$EventBinder extends EventProxy<ABTestFollowGuideHandler>{

    @Override
    public void projectEventConsume(Object event) {
        if (invoke.get()) {
            if (event instanceof ChannelInfoLoadEvent) {
                target.onJoinChannelSuccess((ChannelInfoLoadEvent)event);
			}
        }
   }

    @Override
    public void bindEvent(ABTestFollowGuideHandler obj) {
        // compareAndSet makes registration happen once: a second bindEvent while invoke is already
        // true neither replaces target nor adds another subscription.
        if (invoke.compareAndSet(false, true)) {
            this.target = obj;
			mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true,true).subscribe(mProjectConsumer));
        }
    }
}
