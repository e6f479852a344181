/*
 * Routes bus events to a SubscribeFragment. bindEvent stores the fragment as target and subscribes
 * the shared project consumer to four event types on the default EventBus. projectEventConsume
 * then hands each incoming object to the fragment handler that matches its runtime type. The
 * invoke flag gates both methods: binding runs only while the flag is unset, and events are
 * dropped while it is unset.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.subscribe;

public class SubscribeFragment$$EventBinder extends  com.yy.android.sniper.api.event.EventProxy<SubscribeFragment> {


    @Override
    public void projectEventConsume(Object o) {
        if (!invoke.get()) return;
        // These are separate ifs rather than else-ifs, so an object matching several of the types
        // would reach every matching handler.
        if(o instanceof com.yy.mobile.plugin.main.events.SubscribeListPage2){
            target.onGetSubscribeList((com.yy.mobile.plugin.main.events.SubscribeListPage2)o);
        }
        if(o instanceof com.yy.mobile.plugin.main.events.SubscribeState){
            target.onUnSubscribeResult((com.yy.mobile.plugin.main.events.SubscribeState)o);
        }
        if(o instanceof com.yy.mobile.plugin.main.events.SubscribeNumEvent){
            target.onQuerySubscribeNumResult((com.yy.mobile.plugin.main.events.SubscribeNumEvent)o);
        }
        if(o instanceof com.yy.mobile.plugin.main.events.UidCountValue){
            target.onQueryBookAnchorLivingNumResult((com.yy.mobile.plugin.main.events.UidCountValue)o);
        }
    }

    @Override
    public void bindEvent(SubscribeFragment subscribeFragment) {
        // compareAndSet makes a repeat bindEvent a no-op while the flag is set, so subscriptions
        // are not added twice.
        if(!invoke.compareAndSet(false,true)) return;
        target = subscribeFragment;
        // Each subscription's disposable is kept in mSniperDisposableList, which collects all four
        // subscriptions made here.
        mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.SubscribeListPage2.class,true,true).subscribe(mProjectConsumer));
        mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.SubscribeState.class,true,true).subscribe(mProjectConsumer));
        mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.SubscribeNumEvent.class,true,true).subscribe(mProjectConsumer));
        mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.UidCountValue.class,true,true).subscribe(mProjectConsumer));
    }
}
