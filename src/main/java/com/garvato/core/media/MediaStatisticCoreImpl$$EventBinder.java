/*
 * Forwards AudienceVideoPlayStatusEvent from the EventBus to
 * MediaStatisticCoreImpl.onVideoPlayStatusChanged. bindEvent stores the target and subscribes only
 * when the invoke flag flips from false to true, so repeated binds subscribe once.
 * projectEventConsume passes events on only while that flag is set.
 */
package com.garvato.core.media;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.sdkwrapper.flowmanagement.event.playstatus.AudienceVideoPlayStatusEvent;

/**
 * The Event Binding class of com.garvato.core.media.MediaStatisticCoreImpl.
 */
public class MediaStatisticCoreImpl$$EventBinder extends EventProxy<MediaStatisticCoreImpl> {

    @Override
    public void projectEventConsume(Object args){
        if(invoke.get()){
            if(args instanceof AudienceVideoPlayStatusEvent){
                target.onVideoPlayStatusChanged((AudienceVideoPlayStatusEvent)args);
            }
        }
    }

    @Override
    public void bindEvent(MediaStatisticCoreImpl target) {
        if(invoke.compareAndSet(false, true)){
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(AudienceVideoPlayStatusEvent.class, true, true)
                    .subscribe(mProjectConsumer));
        }
    }

}
