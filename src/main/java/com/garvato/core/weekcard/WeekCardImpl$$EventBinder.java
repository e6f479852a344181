/*
 * Routes bus events to a WeekCardImpl. bindEvent subscribes once to ProtocolWrapper and
 * ProtocolErrorEvent on the default EventBus and keeps both subscriptions in
 * mSniperDisposableList. Once the invoke flag is set, projectEventConsume sends each event to
 * onReceive or onError by its runtime type.
 */
package com.garvato.core.weekcard;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolErrorEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class WeekCardImpl$$EventBinder extends EventProxy<WeekCardImpl> {
    @Override
    public void projectEventConsume(Object event) {
        if (invoke.get()) { //检查是否执行过绑定
            if (event instanceof ProtocolWrapper) {
                target.onReceive((ProtocolWrapper)event);
            }
            if (event instanceof ProtocolErrorEvent) {
                target.onError((ProtocolErrorEvent)event);
            }
        }
    }

    @Override
    public void bindEvent(WeekCardImpl target) {
        if (invoke.compareAndSet(false,true)) {  //防止重复绑定
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ProtocolErrorEvent.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
