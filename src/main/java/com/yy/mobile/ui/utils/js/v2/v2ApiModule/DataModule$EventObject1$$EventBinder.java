/*
 * Links a DataModule.EventObject1 to OwnerSidResult events on the default EventBus and passes each
 * one to onQueryChannelOwnerResponse.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import com.yy.android.sniper.api.event.EventProxy;

public class DataModule$EventObject1$$EventBinder extends EventProxy<DataModule.EventObject1> {



    @Override
    public void bindEvent(DataModule.EventObject1 target) {
        if(invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.OwnerSidResult.class, true,true).subscribe(mProjectConsumer));
        }
    }

    @Override
    public void projectEventConsume(Object event) {
        // Events that arrive while the invoke flag is false are dropped, and events of any other
        // type are ignored.
        if (!invoke.get()) {
            return ;
        }
        if(event instanceof com.yy.mobile.plugin.main.events.OwnerSidResult){
            target.onQueryChannelOwnerResponse(((com.yy.mobile.plugin.main.events.OwnerSidResult) event));
        }
    }
}
