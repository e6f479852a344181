/*
 * Routes each ProtocolWrapper posted on the default EventBus to ScenePacketCoreImpl.onReceive.
 * bindEvent subscribes only on the first call, when the invoke flag flips from false to true.
 * projectEventConsume ignores events while that flag is false.
 */
package com.garvato.core.scenepacket;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class ScenePacketCoreImpl$$EventBinder extends EventProxy<ScenePacketCoreImpl> {
    @Override
    public void projectEventConsume(Object object) {
        if (!invoke.get()) {
            return;
        }
        if (object instanceof ProtocolWrapper) {
            target.onReceive(((ProtocolWrapper) object));
        }
    }

    @Override
    public void bindEvent(ScenePacketCoreImpl _target) {
        if (invoke.compareAndSet(false, true)) {
            target = _target;
            mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true).subscribe(mProjectConsumer));
        }
    }
}
