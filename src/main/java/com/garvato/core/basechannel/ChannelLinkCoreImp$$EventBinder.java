/*
 * Subscribes a ChannelLinkCoreImp to four event types: connection state, kick-off reasons, uid
 * changes and phone type changes. Each event is routed to the matching handler. bindEvent
 * registers the subscriptions only while the invoke flag is clear, so repeated calls add no
 * duplicate subscriptions. Every subscription is kept in mSniperDisposableList next to the others.
 */
package com.garvato.core.basechannel;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ConnectStateWrapper;
import com.yy.mobile.plugin.main.events.PhoneTypeChangeEvent;
import com.yy.mobile.plugin.main.events.ReasonInfo;
import com.yy.mobile.plugin.main.events.UidChangeInfo;

public class ChannelLinkCoreImp$$EventBinder extends EventProxy<ChannelLinkCoreImp> {
    public void projectEventConsume(Object evt) {

        // The checks are independent ifs, so an object that matches more than one type reaches
        // every matching handler.
        if (invoke.get()) {
            if (evt instanceof ConnectStateWrapper) {
                target.onSvcConnectChange((ConnectStateWrapper) evt);
            }

            if (evt instanceof ReasonInfo) {
                target.onKickOff((ReasonInfo) evt);
            }

            if (evt instanceof UidChangeInfo) {
                target.onLoginAccountChanged((UidChangeInfo) evt);
            }

            if (evt instanceof PhoneTypeChangeEvent) {
                target.onPhoneTypeChange((PhoneTypeChangeEvent) evt);
            }
        }
    }

    public void bindEvent(ChannelLinkCoreImp t) {
        if (invoke.compareAndSet(false, true)) {
            target = t;
            mSniperDisposableList.add(EventBus.getDefault().register(ConnectStateWrapper.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ReasonInfo.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(UidChangeInfo.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(PhoneTypeChangeEvent.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
