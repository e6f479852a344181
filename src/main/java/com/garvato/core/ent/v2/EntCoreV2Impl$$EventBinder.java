/*
 * Routes bus events to EntCoreV2Impl. bindEvent runs once per binder, guarded by the invoke flag:
 * it stores the target and subscribes the shared consumer to ChannelInfoEvent on the default
 * EventBus. While the flag is set, projectEventConsume forwards each ChannelInfoEvent to
 * leaveCurrentChannel.
 */
package com.garvato.core.ent.v2;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;

public class EntCoreV2Impl$$EventBinder extends EventProxy<EntCoreV2Impl> {
    @Override
    public void projectEventConsume(Object event) {
        if (invoke.get()) {
            if (event instanceof ChannelInfoEvent) {
                target.leaveCurrentChannel(((ChannelInfoEvent) event));
                return;
            }
        }
    }

    @Override
    public void bindEvent(EntCoreV2Impl entCoreV2Impl) {
        // 判断是否已经绑定过
        if (invoke.compareAndSet(false,true)) {
            target = entCoreV2Impl;
            mSniperDisposableList.add(EventBus.getDefault()
                    .register(ChannelInfoEvent.class, true, true)
                    .subscribe(mProjectConsumer));
        }
    }
}
