/*
 * Forwards every ProtocolWrapper posted on the default EventBus to NobleSeatCoreImpl.onReceive.
 * bindEvent stores the target and subscribes, and projectEventConsume forwards only while the
 * invoke flag is set.
 */
package com.yy.mobile.ui.nobleSeat.core;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class NobleSeatCoreImpl$$EventBinder extends EventProxy<NobleSeatCoreImpl> {
    @Override
    public void projectEventConsume(Object projectValue) {
        if(invoke.get()){
            if(projectValue instanceof ProtocolWrapper)
            {
                target.onReceive((ProtocolWrapper)projectValue);
            }
        }
    }

    @Override
    public void bindEvent(NobleSeatCoreImpl bindObj) {
        // compareAndSet lets only the first of repeated binds subscribe, so events are never
        // delivered twice.
        if(invoke.compareAndSet(false,true)){
            target = bindObj;
            mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true).subscribe(mProjectConsumer));
        }
    }
}
