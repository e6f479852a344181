/*
 * Forwards VideoStreamListSizeChangeEvent posts from the EventBus to the bound controller's
 * onVideoStreamCountChange. bindEvent subscribes only on its first call, guarded by the inherited
 * invoke flag, and projectEventConsume drops every event while that flag is false.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.nonmixlayout;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.sdkwrapper.flowmanagement.event.stream.VideoStreamListSizeChangeEvent;

public class NonMixVideoLayoutController$$EventBinder extends com.yy.android.sniper.api.event.EventProxy<NonMixVideoLayoutController> {

    @Override
    public void projectEventConsume(Object event) {
        // The invoke flag is set by bindEvent, so events consumed before binding are ignored.
        if(!invoke.get()){
            return;
        }
        if (event instanceof com.yy.mobile.sdkwrapper.flowmanagement.event.stream.VideoStreamListSizeChangeEvent) {
            target.onVideoStreamCountChange((com.yy.mobile.sdkwrapper.flowmanagement.event.stream.VideoStreamListSizeChangeEvent)event);

        }
    }

    @Override
    public void bindEvent(NonMixVideoLayoutController host) {
        // compareAndSet makes repeated bindEvent calls no-ops, so the target is set once and a
        // single subscription is added.
        if(invoke.compareAndSet(false, true)){
            this.target = host;
            // The subscription's disposable is kept in the inherited list rather than discarded.
            mSniperDisposableList.add( EventBus.getDefault().register(com.yy.mobile.sdkwrapper.flowmanagement.event.stream.VideoStreamListSizeChangeEvent.class, true).subscribe(mProjectConsumer));
        }
    }
}
