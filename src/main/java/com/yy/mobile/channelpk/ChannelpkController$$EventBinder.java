/*
 * Routes bus events to the matching handler of a ChannelpkController. bindEvent stores the target
 * once and subscribes the shared consumer to four event types. projectEventConsume then dispatches
 * each delivered event by its runtime type, but only while the binding is active.
 */
package com.yy.mobile.channelpk;

import com.duowan.mobile.entlive.events.StopPlayEvent;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.InfoMap;
import com.yy.mobile.plugin.main.events.LiveStatsCounts;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;

public class ChannelpkController$$EventBinder extends EventProxy<ChannelpkController> {

    @Override
    public void projectEventConsume(Object event) {
        // The invoke flag gates delivery, so events that arrive after unbinding are dropped.
        if(invoke.get()) {
            if (event instanceof InfoMap) {
                target.onLiveEndNotify((InfoMap)event); 
            }
            if (event instanceof LiveStatsCounts) {
                target.onAnchorStopLiveResult((LiveStatsCounts)event); 
            }
            if (event instanceof StopPlayEvent) {
                target.onStopPlay((StopPlayEvent)event); 
            }
            if (event instanceof UserInfoLoadResult) {
                target.onRequestDetailUserInfo((UserInfoLoadResult)event); 
            }
        }
    }

    @Override
    public void bindEvent(ChannelpkController instance) {
        // compareAndSet makes repeated bind calls register the subscriptions only once; later
        // calls keep the first target.
        if(invoke.compareAndSet(false, true)){
            target = instance;
            mSniperDisposableList.add(EventBus.getDefault().register(InfoMap.class, true,true).subscribe(this.mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(LiveStatsCounts.class, true,true).subscribe(this.mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(StopPlayEvent.class, true,true).subscribe(this.mProjectConsumer));
            // Unlike the other three registrations, this one uses the two-argument register
            // overload.
            mSniperDisposableList.add(EventBus.getDefault().register(UserInfoLoadResult.class, true).subscribe(this.mProjectConsumer));
        }
    }
}
