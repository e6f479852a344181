/*
 * Bridges the default EventBus to DemandLoadPluginCoreImpl. bindEvent subscribes the shared
 * project consumer to EntProtocolPacket, and projectEventConsume passes each such packet to
 * onReceiveWithOutTarget while the binder is active.
 */
package com.garvato.core.plugins;

import com.yy.android.sniper.api.event.EventProxy;

/**
 * <p>
 * Auto generated file.DON'T MODIFY.
 * </p>
 */
public class DemandLoadPluginCoreImpl$$EventBinder extends EventProxy<DemandLoadPluginCoreImpl> {

    @Override
    public void projectEventConsume(java.lang.Object event) {
        // invoke is set only by a successful bindEvent, so packets arriving before binding are
        // dropped.
        if (invoke.get()) {
          
            if (event instanceof com.yy.mobile.plugin.main.events.EntProtocolPacket) {
                target.onReceiveWithOutTarget((com.yy.mobile.plugin.main.events.EntProtocolPacket) event);
            } 
             
        }
    }

    @Override
    public void bindEvent(com.garvato.core.plugins.DemandLoadPluginCoreImpl target) {
        // A second bindEvent while invoke is already true does nothing, so the bus subscription is
        // not added twice.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            com.yy.mobile.EventBus eventBus = com.yy.mobile.EventBus.getDefault();
            
            mSniperDisposableList.add(eventBus.register(com.yy.mobile.plugin.main.events.EntProtocolPacket.class,  true, true).subscribe(mProjectConsumer));
            
        }
    }
}
