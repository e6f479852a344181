/*
 * Forwards event-bus events to a CommonWebPopupComponent. bindEvent subscribes one shared consumer
 * to DialogEventData and ResetMessage, and projectEventConsume passes each event by type to
 * onCancelIntervalTime or onCloseTaskWebDialog, but only while the invoke flag is set.
 */
package com.yy.mobile.ui.utils;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.plugin.main.events.ResetMessage;
import com.yy.mobile.ui.scenepacket.DialogEventData;

public class CommonWebPopupComponent$$EventBinder extends EventProxy<CommonWebPopupComponent> {
    @Override
    public void  projectEventConsume (Object event) {
        if (invoke.get()) {
            if (event  instanceof DialogEventData) {
               target.onCancelIntervalTime((DialogEventData)event);
            }
            if (event  instanceof ResetMessage) {
               target.onCloseTaskWebDialog((ResetMessage)event);
            }
        }
    }

    @Override
    public void bindEvent(CommonWebPopupComponent component) {
        // compareAndSet turns repeat bindEvent calls into no-ops while already bound, so the same
        // subscriptions are never added twice.
        if (invoke.compareAndSet(false, true)) {
            this.target = component;
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(DialogEventData.class, true, true).subscribe(mProjectConsumer));

            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(ResetMessage.class, true).subscribe(mProjectConsumer));

        }
    }

}
