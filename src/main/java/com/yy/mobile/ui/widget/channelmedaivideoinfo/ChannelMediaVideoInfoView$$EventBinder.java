/*
 * Forwards events from the shared EventBus to one ChannelMediaVideoInfoView. bindEvent stores the
 * view as the target and subscribes a single shared consumer to three event types.
 * projectEventConsume then checks each incoming event's type and calls the matching view method,
 * but only while the invoke flag is set.
 */
package com.yy.mobile.ui.widget.channelmedaivideoinfo;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.TemplatesIdEvent;
import com.yy.mobile.plugin.main.events.LiveStatisticsResult;
import com.yy.mobile.sdkwrapper.yylive.media.events.ChannelAudioStateEvent;

public class ChannelMediaVideoInfoView$$EventBinder extends EventProxy<ChannelMediaVideoInfoView> {
    @Override
    public void projectEventConsume(Object event) {
        // Events that arrive while the flag is false are dropped without reaching the view.
        if (invoke.get()) {
            // The type checks are separate ifs, not else-ifs, so an object matching more than one
            // type would reach every matching handler.
            if (event instanceof TemplatesIdEvent)
                target.onJoinChannelProgress((TemplatesIdEvent)event);
            if (event instanceof LiveStatisticsResult)
                target.onAnchorStopBroadcast((LiveStatisticsResult)event);
            if (event instanceof ChannelAudioStateEvent)
                target.registerChannelMediaAudioStateEvent((ChannelAudioStateEvent)event);
        }
    }
    @Override
    public void bindEvent(ChannelMediaVideoInfoView object) {
        // compareAndSet lets only the first call while the flag is false store the target and
        // subscribe. A second bindEvent while bound does nothing, so subscriptions are not
        // stacked.
        if (invoke.compareAndSet(false, true)) {
            target = object;
            // This registration passes an extra true argument that the two registrations below
            // omit. Each returned disposable is kept in mSniperDisposableList.
            mSniperDisposableList.add(EventBus.getDefault().register(TemplatesIdEvent.class,true,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(LiveStatisticsResult.class,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelAudioStateEvent.class,true).subscribe(mProjectConsumer));
        }
    }
    
}
