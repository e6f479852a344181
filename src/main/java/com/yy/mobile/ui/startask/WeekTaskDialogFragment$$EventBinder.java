/*
 * Routes ResetMessage events from the app's EventBus to
 * WeekTaskDialogFragment.onCloseTaskWebDialog. The invoke flag lets bindEvent register only once,
 * and the subscription is kept in the disposable list. Events that arrive while the flag is false
 * are dropped.
 */
package com.yy.mobile.ui.startask;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ResetMessage;

public class WeekTaskDialogFragment$$EventBinder extends EventProxy<WeekTaskDialogFragment> {

    @Override
    public void projectEventConsume(Object object) {
        if (!invoke.get()) {
            return;
        }
        if (object instanceof ResetMessage) {
            target.onCloseTaskWebDialog((ResetMessage) object);
        }
    }


    @Override
    public void bindEvent(WeekTaskDialogFragment target) {
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(ResetMessage.class, true)
                    .subscribe(mProjectConsumer));
        }
    }
}
