/*
 * Links a DataModule to BooleanAmountResult events on the default EventBus. bindEvent subscribes,
 * and projectEventConsume passes each such event to onQueryRedDiamondAmount while the invoke flag
 * is set.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import com.yy.android.sniper.api.event.EventProxy;

public class DataModule$$EventBinder extends EventProxy<DataModule> {


    @Override
    public void bindEvent(DataModule target) {
        // compareAndSet lets only the first bindEvent call subscribe, so binding again adds no
        // duplicate subscription.
        if(invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.BooleanAmountResult.class, true,true).subscribe(mProjectConsumer));
        }
    }

    @Override
    public void projectEventConsume(Object event) {
        if (!invoke.get()) {
            return ;
        }
        if(event instanceof com.yy.mobile.plugin.main.events.BooleanAmountResult){
            target.onQueryRedDiamondAmount(((com.yy.mobile.plugin.main.events.BooleanAmountResult) event));
        }
    }
}
