/*
 * Forwards scene packet open and close events from the default EventBus to a
 * SceneBannerPlanbController. bindEvent subscribes a shared consumer to both event classes, and
 * projectEventConsume passes each event to the matching handler.
 */
package com.yy.mobile.ui.gift;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.garvato.core.scenepacket.ScenePacketCloseNotifyEventArgs;
import com.garvato.core.scenepacket.ScenePacketOpenNotifyEventArgs;

public class SceneBannerPlanbController$$EventBinder extends EventProxy<SceneBannerPlanbController> {
    @Override
    public void projectEventConsume(Object event) {
        // Events reach the target only while invoke is true; otherwise they are ignored.
        if(invoke.get()){
            if(event instanceof ScenePacketOpenNotifyEventArgs){
                target.onScenePacketOpenNotify((ScenePacketOpenNotifyEventArgs)event);
            }
            if(event instanceof ScenePacketCloseNotifyEventArgs){
                target.onScenePacketCloseNotify((ScenePacketCloseNotifyEventArgs)event);
            }
        }
    }

    @Override
    public void bindEvent(SceneBannerPlanbController target) {
        // The compareAndSet lets only one of repeated bindEvent calls register, so each event
        // class is subscribed once per bind.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(ScenePacketOpenNotifyEventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ScenePacketCloseNotifyEventArgs.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
