/*
 * Subscribes a ShenQuDataModule.ShenquResponse to CanReasonInfo and StatusEvent on the default
 * EventBus. Camera availability goes to onGetAnchorCanUseCamera and release status goes to
 * videoReleaseStatus.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import com.yy.android.sniper.api.event.EventProxy;

public class ShenQuDataModule$ShenquResponse$$EventBinder extends EventProxy<ShenQuDataModule.ShenquResponse> {



    @Override
    public void bindEvent(ShenQuDataModule.ShenquResponse target) {
        if(invoke.compareAndSet(false, true)) {
            this.target = target;
            // Both subscriptions feed the same consumer, so projectEventConsume must tell the two
            // event types apart with instanceof checks.
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.CanReasonInfo.class, true,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.StatusEvent.class, true,true).subscribe(mProjectConsumer));
        }
    }

    @Override
    public void projectEventConsume(Object event) {
        if (!invoke.get()) {
            return ;
        }
        if(event instanceof com.yy.mobile.plugin.main.events.CanReasonInfo){
            target.onGetAnchorCanUseCamera((com.yy.mobile.plugin.main.events.CanReasonInfo) event);
        }
        if(event instanceof com.yy.mobile.plugin.main.events.StatusEvent){
            target.videoReleaseStatus((com.yy.mobile.plugin.main.events.StatusEvent) event);
        }
    }
}
