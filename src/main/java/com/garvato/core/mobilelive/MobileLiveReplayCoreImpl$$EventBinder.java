/*
 * Routes bus events to MobileLiveReplayCoreImpl. bindEvent subscribes the shared mProjectConsumer
 * to five event types on the default EventBus and keeps each subscription in
 * mSniperDisposableList. projectEventConsume then forwards each arriving event, chosen by its
 * runtime type, to the matching handler of the bound target.
 */
package com.garvato.core.mobilelive;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.plugin.main.events.PregomParamInfo;
import com.yy.mobile.plugin.main.events.ProtocolErrorEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.TimeEvent;
import com.yy.mobile.plugin.main.events.VideoViewSizeEvent;

public class MobileLiveReplayCoreImpl$$EventBinder extends EventProxy<MobileLiveReplayCoreImpl> {

    @Override
    public void projectEventConsume(Object event) {
        // Events are forwarded only while the invoke flag set by bindEvent is true. The type
        // checks are separate ifs, not else-ifs, so an object matching several types would reach
        // each of those handlers.
        if (invoke.get()) {
            if (event instanceof ProtocolWrapper) {
                target.onReceive((ProtocolWrapper) event);
            }
            if (event instanceof ProtocolErrorEvent) {
                target.onError((ProtocolErrorEvent) event);
            }
            if (event instanceof TimeEvent) {
                target.onReplaySeekbarChanged((TimeEvent) event);
            }
            if (event instanceof PregomParamInfo) {
                target.onReplayTimeChanged((PregomParamInfo) event);
            }
            if (event instanceof VideoViewSizeEvent) {
                target.onReplayVideoSize((VideoViewSizeEvent) event);
            }
        }
    }

    @Override
    public void bindEvent(MobileLiveReplayCoreImpl target) {
        // compareAndSet makes binding happen once. A second call while bound leaves target and the
        // subscriptions as they are, instead of subscribing the consumer twice.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault()
                    .register(ProtocolWrapper.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault()
                    .register(ProtocolErrorEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault()
                    .register(TimeEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault()
                    .register(PregomParamInfo.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault()
                    .register(VideoViewSizeEvent.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
