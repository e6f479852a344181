/*
 * Subscribes to KeyResultEvent and ChannelLoginRequestEvent on the default EventBus and sends each
 * event to the matching PublicChatSettingPref handler.
 */
package com.yy.mobile.ui.publicchat.handler

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ChannelLoginRequestEvent
import com.yy.mobile.plugin.main.events.KeyResultEvent

class PublicChatSettingPrefEventBinder: EventProxy<PublicChatSettingPref>() {
    override fun bindEvent(target: PublicChatSettingPref) {
        // Once the flag is set, further bind calls do nothing, so each event type is subscribed
        // only once.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault()
            .register(KeyResultEvent::class.java,true, true)
                .subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault()
            .register(ChannelLoginRequestEvent::class.java,true, true)
                .subscribe(mProjectConsumer))
        }
    }

    override fun projectEventConsume(event: Any?) {
        // Events are forwarded only while the flag is set.
        if(invoke.get()){
            if(event is KeyResultEvent){
                target.onPersistWebData(event)
            }
            if(event is ChannelLoginRequestEvent){
                target.onChannelCurrentLoginRolers(event)
            }

        }
    }
}
