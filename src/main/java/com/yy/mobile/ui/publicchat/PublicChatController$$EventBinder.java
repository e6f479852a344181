/*
 * Connects the event bus to a PublicChatController. bindEvent stores the target and subscribes one
 * shared consumer to five event types. projectEventConsume then routes each delivered object to
 * the controller handler for its runtime type, but only while the invoke flag is set.
 */
package com.yy.mobile.ui.publicchat;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent;
import com.yy.mobile.plugin.main.events.ChatLayoutParamsEvent;
import com.yy.mobile.plugin.main.events.StopFlagEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.playstatus.AudienceVideoPlayStatusEvent;
import com.yy.mobile.ui.publicchat.model.message.ChannelJoinEvent;

public class PublicChatController$$EventBinder extends EventProxy<PublicChatController> {
    @Override
    public void projectEventConsume(Object arg) {
        // Checked on every delivery, so events that arrive while the flag is false are dropped.
        // The checks are separate ifs, so an object that is an instance of several listed types
        // reaches each matching handler.
        if (invoke.get()) {
            if(arg instanceof AudienceVideoPlayStatusEvent){
                target.onVideoPlayStatusChanged((AudienceVideoPlayStatusEvent) arg);
            }
            if(arg instanceof ChatInputSwitchEvent){
                target.onChatInputSwitch((ChatInputSwitchEvent) arg);
            }
            if(arg instanceof StopFlagEvent){
                target.onMediaVideoBasicStopFlagSwitch((StopFlagEvent) arg);
            }
            if(arg instanceof ChannelJoinEvent){
                target.onShowAirTicketClickedTip((ChannelJoinEvent) arg);
            }
            if(arg instanceof ChatLayoutParamsEvent){
                target.onUpdateChatLayoutParams((ChatLayoutParamsEvent) arg);
            }
        }
    }

    @Override
    public void bindEvent(PublicChatController target) {
        // compareAndSet lets only the first bind store the target and subscribe. Repeat binds
        // while the flag is still true add no duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(AudienceVideoPlayStatusEvent.class ,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChatInputSwitchEvent.class ,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(StopFlagEvent.class ,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelJoinEvent.class ,true).subscribe(mProjectConsumer));
            // This is the only subscription with a third true argument, and it pairs with the sync
            // = true annotation on onUpdateChatLayoutParams.
            mSniperDisposableList.add(EventBus.getDefault().register(ChatLayoutParamsEvent.class ,true,true).subscribe(mProjectConsumer));


        }
    }
}
