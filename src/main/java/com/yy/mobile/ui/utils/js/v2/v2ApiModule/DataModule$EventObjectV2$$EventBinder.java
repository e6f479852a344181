/*
 * Wires DataModule.EventObjectV2 the same way as the EventObject2 binder. It subscribes once per
 * binder to AnchorFriendList on the default EventBus and sends each event to
 * onQueryBookAnchorBatchResult.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import com.yy.android.sniper.api.event.EventProxy;

public class DataModule$EventObjectV2$$EventBinder extends EventProxy<DataModule.EventObjectV2> {



    @Override
    public void bindEvent(DataModule.EventObjectV2 target) {
        if(invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.AnchorFriendList.class, true,true).subscribe(mProjectConsumer));
        }
    }

    @Override
    public void projectEventConsume(Object event) {
        if (!invoke.get()) {
            return ;
        }
        // Only AnchorFriendList instances get past this check, so the cast below cannot fail.
        if(event instanceof com.yy.mobile.plugin.main.events.AnchorFriendList){
            target.onQueryBookAnchorBatchResult(((com.yy.mobile.plugin.main.events.AnchorFriendList) event));
        }
    }
}
