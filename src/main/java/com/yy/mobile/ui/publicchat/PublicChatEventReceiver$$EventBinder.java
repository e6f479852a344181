/*
 * Routes bus events to the PublicChatEventReceiver singleton. bindEvent subscribes one consumer to
 * three event types, and projectEventConsume hands each object to the handler for its runtime type
 * while the invoke flag is set.
 */
package com.yy.mobile.ui.publicchat;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.ent.mobile.memeda.domain.mobile.pb.nano.PersonalInfoCardPro;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelMessageEvent;
import com.yy.mobile.plugin.main.events.SessionOnTextEvent;

public class PublicChatEventReceiver$$EventBinder extends EventProxy<PublicChatEventReceiver> {
    @Override
    public void projectEventConsume(Object arg) {
        if (invoke.get()) {
            if(arg instanceof SessionOnTextEvent){
                target.updateCurrentChannelMessage((SessionOnTextEvent) arg);
            }
            if(arg instanceof ChannelMessageEvent){
                target.onAppendChannelMsg((ChannelMessageEvent) arg);
            }
            // Broadcast protocol messages go to onReceiveChannelMsg, which builds notice text from
            // them.
            if(arg instanceof PersonalInfoCardPro.ChannelPubMsgBroadcast){
                target.onReceiveChannelMsg((PersonalInfoCardPro.ChannelPubMsgBroadcast) arg);
            }
        }
    }

    @Override
    public void bindEvent(PublicChatEventReceiver target) {
        // Only the first bind while unbound stores the target and subscribes, so repeated onCreate
        // calls without onDestroy add no extra subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(SessionOnTextEvent.class ,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelMessageEvent.class ,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(PersonalInfoCardPro.ChannelPubMsgBroadcast.class ,true).subscribe(mProjectConsumer));

        }
    }
}
