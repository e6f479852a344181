/*
 * Forwards event-bus traffic to MobileLiveReplayDanmuCoreImpl. bindEvent subscribes once to
 * ChannelMessagesEvent, and projectEventConsume then passes each such event to the target's
 * updateReplayCurrentMessage.
 */
package com.yy.mobile.ui.mobilelive.danmumvp;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelMessagesEvent;

public class MobileLiveReplayDanmuCoreImpl$$EventBinder extends EventProxy<MobileLiveReplayDanmuCoreImpl> {

    @Override
    public void projectEventConsume(Object arg) {
        // Events are ignored while the invoke flag is false, such as before bindEvent has run.
        if (!invoke.get()){
            return;
        }

        if(arg instanceof ChannelMessagesEvent){
            target.updateReplayCurrentMessage((ChannelMessagesEvent)arg);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bindEvent(MobileLiveReplayDanmuCoreImpl target) {
        // compareAndSet makes a second bindEvent call a no-op, so the target is never subscribed
        // twice.
        if (invoke.compareAndSet(false,true)){
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelMessagesEvent.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
