/*
 * Forwards each VideoStreamListSizeChangeEvent from EventBus to the bound LiveRewardCoreImp's
 * onVideoStreamSizeChanged, but only while invoke is true.
 */
package com.garvato.core.redpacket.newuserpacket;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.sdkwrapper.flowmanagement.event.stream.VideoStreamListSizeChangeEvent;

public class LiveRewardCoreImp$$EventBinder extends EventProxy<LiveRewardCoreImp> {

    @Override
    public void projectEventConsume(Object event) {
        if (invoke.get()) {
            if (event instanceof VideoStreamListSizeChangeEvent) {
                target.onVideoStreamSizeChanged((VideoStreamListSizeChangeEvent)  event);
            }
        }
    }

    @Override
    public void bindEvent(LiveRewardCoreImp target) {
        // compareAndSet lets binding happen once, so a later call before unbinding neither
        // replaces the target nor adds a second subscription.
        if(invoke.compareAndSet(false, true)){
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(VideoStreamListSizeChangeEvent.class, true).subscribe(mProjectConsumer));
        }
    }
}
