/*
 * Forwards ParamsCallbackRequest events from the EventBus to the fragment's closeActWindow.
 * bindEvent subscribes only on the first call, because compareAndSet flips invoke from false to
 * true once. The subscription is kept in mSniperDisposableList.
 */
package com.yy.mobile.ui.turntable.guide;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ParamsCallbackRequest;

public class TurnTableGuideDialogFragment$$EventBinder extends EventProxy<TurnTableGuideDialogFragment> {
    @Override
    public void projectEventConsume(Object arg) {
        // Events reach the target only while invoke is set and only when they are
        // ParamsCallbackRequest instances.
        if (invoke.get() && arg instanceof ParamsCallbackRequest) {
            target.closeActWindow((ParamsCallbackRequest) arg);
        }
    }

    @Override
    public void bindEvent(TurnTableGuideDialogFragment target) {
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(ParamsCallbackRequest.class, true)
                    .subscribe(mProjectConsumer));
        }
    }
}
