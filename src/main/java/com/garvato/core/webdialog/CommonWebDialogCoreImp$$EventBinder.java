/*
 * Routes bus events to a CommonWebDialogCoreImp. bindEvent subscribes once to ProtocolWrapper and
 * ChannelInfoEvent on the default EventBus. projectEventConsume then passes each event, by its
 * runtime type, to onReceive or leaveCurrentChannel. The invoke flag gates both methods, so events
 * are ignored until binding has happened.
 */
package com.garvato.core.webdialog;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class CommonWebDialogCoreImp$$EventBinder extends EventProxy<CommonWebDialogCoreImp> {
    @Override
    public void projectEventConsume(Object event) {
        if (invoke.get()) { //检查是否执行过绑定
            if (event instanceof ProtocolWrapper) {
                target.onReceive((ProtocolWrapper)event);
            }
            // This is not an else branch, so each type check runs on its own.
            if (event instanceof ChannelInfoEvent) {
                target.leaveCurrentChannel((ChannelInfoEvent)event);
            }
        }
    }

    @Override
    public void bindEvent(CommonWebDialogCoreImp target) {
        if (invoke.compareAndSet(false,true)) {  //防止重复绑定
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
