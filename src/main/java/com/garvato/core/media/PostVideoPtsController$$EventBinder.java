/*
 * Forwards every ChannelInfoEvent from the EventBus to PostVideoPtsController.leaveCurrentChannel.
 * The subscription is made only when the invoke flag flips from false to true, and events reach
 * the target only while that flag stays set, so a second bindEvent call has no effect.
 */
package com.garvato.core.media;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;

/**
 * The Event Binding class of com.garvato.core.media.PostVideoPtsController.
 */
public class PostVideoPtsController$$EventBinder extends EventProxy<PostVideoPtsController> {

    @Override
    public void projectEventConsume(Object args){
        if(invoke.get()){
            if(args instanceof ChannelInfoEvent){
                target.leaveCurrentChannel((ChannelInfoEvent)args);
            }
        }
    }

    @Override
    public void bindEvent(PostVideoPtsController target) {
        if(invoke.compareAndSet(false, true)){
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true, true)
                    .subscribe(mProjectConsumer));
        }
    }

}
