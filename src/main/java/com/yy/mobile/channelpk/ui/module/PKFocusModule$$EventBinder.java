/*
 * Routes bus events to a PKFocusModule. bindEvent stores the module as target and subscribes the
 * shared project consumer to four event types on the default EventBus. projectEventConsume then
 * passes each delivered object, by its runtime type, to the matching handler on the module.
 */
package com.yy.mobile.channelpk.ui.module;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.event.media.MediaVideoViewSiteChangeEvent;
import com.yy.mobile.plugin.main.events.AnchorFriendList;
import com.yy.mobile.plugin.main.events.SubscribeResult;
import com.yy.mobile.plugin.main.events.SubscribeState;

public class PKFocusModule$$EventBinder extends EventProxy<PKFocusModule> {


    @Override
    public void projectEventConsume(Object o) {
        // Nothing is delivered while invoke is false, so objects that arrive when the binder is
        // not bound never reach target.
        if(!invoke.get()) return;
        if(o instanceof AnchorFriendList){
            target.onQueryBookAnchorBatchResult((AnchorFriendList) o);
        }
        if(o instanceof MediaVideoViewSiteChangeEvent){
            target.onMediaVideoViewSiteChange((MediaVideoViewSiteChangeEvent) o);
        }
        if(o instanceof SubscribeResult){
            target.onSubscribeResult((SubscribeResult) o);
        }
        if(o instanceof SubscribeState){
            target.onUnSubscribeResult((SubscribeState) o);
        }

    }

    @Override
    public void bindEvent(PKFocusModule module) {
        // compareAndSet checks and sets in one atomic step, so repeated or concurrent binds
        // register the four subscriptions only once.
        if(invoke.compareAndSet(false,true)){
            target = module;
            mSniperDisposableList.add(EventBus.getDefault().register(AnchorFriendList.class,true,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(MediaVideoViewSiteChangeEvent.class,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(SubscribeResult.class,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(SubscribeState.class,true).subscribe(mProjectConsumer));
        }
    }

}
