/*
 * Routes event-bus events to MediaVideoBasicCoreImp. bindEvent stores the target and subscribes
 * the shared consumer to ChannelInfoEvent, ChannelInfoUpdateEvent and ChannelInfoEvent2, and
 * projectEventConsume passes each delivered event to the matching handler while the binder is
 * active.
 */
package com.yy.mobile.ui.meidabasicvideoview.uicore;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent2;
import com.yy.mobile.plugin.main.events.ChannelInfoUpdateEvent;

public class MediaVideoBasicCoreImp$$EventBinder extends EventProxy<MediaVideoBasicCoreImp> {
    @Override
    public void projectEventConsume(Object event) {
        // Events that arrive while invoke is false are dropped, so nothing reaches the target
        // before binding.
        if(invoke.get()){
            if (event instanceof ChannelInfoEvent) {
                target.leaveCurrentChannel((ChannelInfoEvent) event);
            }
            if (event instanceof ChannelInfoUpdateEvent) {
                target.onChannelTuoRenChanged((ChannelInfoUpdateEvent) event);
            }
            if (event instanceof ChannelInfoEvent2) {
                target.onChangeSubChannelSuccess((ChannelInfoEvent2) event);
            }
        }
    }

    @Override
    public void bindEvent(MediaVideoBasicCoreImp enclosing) {
        // compareAndSet lets binding happen only once; a second bindEvent while already bound
        // registers nothing, so subscriptions are never duplicated.
        if(invoke.compareAndSet(false, true)){
            this.target = enclosing;
            // Each subscription is kept in mSniperDisposableList together with the others.
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoUpdateEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent2.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
