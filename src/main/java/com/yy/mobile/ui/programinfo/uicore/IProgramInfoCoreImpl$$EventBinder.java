/*
 * Connects IProgramInfoCoreImpl to the event bus. bindEvent subscribes once to six event types,
 * all feeding one consumer, and projectEventConsume forwards each incoming object to the handler
 * matching its type. Events reach the target only while the invoke flag is set, so anything
 * arriving before binding, or after the flag is cleared, is dropped.
 */
package com.yy.mobile.ui.programinfo.uicore;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ChannelJoinResult;
import com.yy.mobile.plugin.main.events.ChannelCreateResult;
import com.yy.mobile.plugin.main.events.ChannelUpdateResult;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class IProgramInfoCoreImpl$$EventBinder extends EventProxy<IProgramInfoCoreImpl> {

    @Override
    public void projectEventConsume(Object arg0) {

        // The checks run one after another without else, so an object that is an instance of
        // several listed types would reach each matching handler.
        if (invoke.get()) {
            if (arg0 instanceof ChannelCreateResult) {
                target.onRequestJoinChannelNoChannel((ChannelCreateResult) arg0);
            }
            if (arg0 instanceof ChannelJoinResult) {
                target.onRequestJoinChannelError((ChannelJoinResult) arg0);
            }
            if (arg0 instanceof ChannelUpdateResult) {
                target.onRequestJoinChannelTimeout((ChannelUpdateResult) arg0);
            }
            if (arg0 instanceof ChannelInfoLoadEvent) {
                target.onJoinChannelSuccess((ChannelInfoLoadEvent) arg0);
            }
            if (arg0 instanceof ProtocolWrapper) {
                target.onReceive((ProtocolWrapper) arg0);
            }
            if (arg0 instanceof ChannelInfoEvent) {
                target.leaveCurrentChannel((ChannelInfoEvent) arg0);
            }
        }
    }

    @Override
    public void bindEvent(IProgramInfoCoreImpl targetObject) {

        // compareAndSet makes binding happen once; a second call while bound adds no duplicate
        // subscriptions.
        if (invoke.compareAndSet(false, true)) {
            target = targetObject;
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelCreateResult.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelJoinResult.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelUpdateResult.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true, true).subscribe(mProjectConsumer));
            // ProtocolWrapper uses the two-argument register overload, unlike the other five
            // types.
            mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true, true).subscribe(mProjectConsumer));
        }



    }
}
