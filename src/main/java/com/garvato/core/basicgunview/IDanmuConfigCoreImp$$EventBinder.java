/*
 * Binds an IDanmuConfigCoreImp to connectivity change events from the EventBus and forwards each
 * event to its onConnectivityChange while bound.
 */
package com.garvato.core.basicgunview;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ConnectivityChangeEvent;

public class IDanmuConfigCoreImp$$EventBinder extends EventProxy<IDanmuConfigCoreImp> {

    @Override
    public void projectEventConsume(Object event) {
        if (invoke.get()) {
            if (event instanceof ConnectivityChangeEvent) {
                target.onConnectivityChange((ConnectivityChangeEvent)event);
            }
        }
    }

    @Override
    public void bindEvent(IDanmuConfigCoreImp object) {
        // The compare-and-set turns repeat bindEvent calls into no-ops while the flag stays true,
        // so only one subscription is added.
        if (invoke.compareAndSet(false, true)) {
            this.target = object;
            mSniperDisposableList.add(EventBus.getDefault().register(ConnectivityChangeEvent.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
