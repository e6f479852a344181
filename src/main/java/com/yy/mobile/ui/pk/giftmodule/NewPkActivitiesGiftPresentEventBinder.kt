/*
 * Routes bus events to NewPkActivitiesGiftPresent. GiftUserId comes from the default EventBus, and
 * ResultEvent and ExtendResultEvent come from the plugin bus. The inherited invoke flag gates both
 * delivery and binding, so events reach the presenter only while it is bound.
 */
package com.yy.mobile.ui.pk.giftmodule

import com.duowan.mobile.entlive.events.ExtendResultEvent
import com.duowan.mobile.entlive.events.ResultEvent
import com.yy.android.sniper.api.event.EventApi
import com.yy.android.sniper.api.event.EventProxy
import com.yy.live.module.giftmodule.model.GiftUserId
import com.yy.mobile.EventBus

class NewPkActivitiesGiftPresentEventBinder: EventProxy<NewPkActivitiesGiftPresent>() {


    override fun projectEventConsume(e: Any?) {
       // Events that arrive after unbinding, while the flag is false, are dropped.
       if(invoke.get()){
            when(e){
                is GiftUserId -> target.onNewPkCurrentPersonChooseChangeEvent(e)

            }
       }
    }

    override fun pluginEventConsume(e: Any?) {
        if(invoke.get()){
            if (e is ResultEvent) {
                target.onSendPaidGiftExtendEventArgs(e)
            }
            if (e is ExtendResultEvent) {
                target.onSendFreeGiftEventArgs(e)
            }
        }
    }


    override fun bindEvent(target: NewPkActivitiesGiftPresent?) {
        // compareAndSet makes binding happen once, however many times attachView calls it.
        if(invoke.compareAndSet(false,true)){
            this.target = target
            this.mSniperDisposableList.add(EventBus.getDefault().register(GiftUserId::class.java,true).subscribe(mProjectConsumer))
            // Plugin events are registered only when that plugin bus exists and is an EventBus;
            // otherwise the presenter receives no gift events.
            if(EventApi.getPluginBus("plugin_pluginunionlive")!=null && EventApi.getPluginBus("plugin_pluginunionlive") is EventBus){
                this.mSniperDisposableList.add((EventApi.getPluginBus("plugin_pluginunionlive") as EventBus).register(ResultEvent::class.java,true,true).subscribe(mPluginConsumer))
            }
            if(EventApi.getPluginBus("plugin_pluginunionlive")!=null && EventApi.getPluginBus("plugin_pluginunionlive") is EventBus){
                this.mSniperDisposableList.add((EventApi.getPluginBus("plugin_pluginunionlive") as EventBus).register(ExtendResultEvent::class.java,true,true).subscribe(mPluginConsumer))
            }

        }
    }


}
