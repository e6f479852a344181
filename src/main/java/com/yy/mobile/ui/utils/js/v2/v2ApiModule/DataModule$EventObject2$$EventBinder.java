/*
 * Links a DataModule.EventObject2 to AnchorFriendList events on the default EventBus and forwards
 * each one to onQueryBookAnchorBatchResult. The EventObjectV2 binder subscribes to the same event
 * type, so a single post reaches both targets when both are bound.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import com.yy.android.sniper.api.event.EventProxy;

public class DataModule$EventObject2$$EventBinder extends EventProxy<DataModule.EventObject2> {



    @Override
    public void bindEvent(DataModule.EventObject2 target) {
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
        if(event instanceof com.yy.mobile.plugin.main.events.AnchorFriendList){
            target.onQueryBookAnchorBatchResult(((com.yy.mobile.plugin.main.events.AnchorFriendList) event));
        }
    }
}
