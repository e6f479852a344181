/*
 * Forwards ProtocolWrapper events from the default EventBus to CommonFuncNoticeImpl.onReceive, but
 * only while bound.
 */
package com.garvato.core.comfunctionnotice;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class CommonFuncNoticeImpl$$EventBinder extends EventProxy<CommonFuncNoticeImpl> {

    @Override
    public void projectEventConsume(Object o) {
        // Events are dropped whenever the invoke flag is false, for example before bindEvent has
        // set it.
        if (!invoke.get()) {
            return;
        }
        if (o instanceof ProtocolWrapper) {
            target.onReceive((ProtocolWrapper) o);
            return;
        }
    }

    @Override
    public void bindEvent(CommonFuncNoticeImpl target) {
        // compareAndSet lets only the first bindEvent subscribe; a repeat call returns, so each
        // event reaches the target once.
        if (!invoke.compareAndSet(false, true)) {
            return;
        }
        this.target = target;
        mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true).subscribe(this.mProjectConsumer));
    }
}
