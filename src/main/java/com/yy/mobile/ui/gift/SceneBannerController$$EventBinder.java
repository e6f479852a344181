/*
 * Subscribes a SceneBannerController to six bus event types and routes each received event to the
 * matching handler method. bindEvent registers once and keeps every subscription in
 * mSniperDisposableList; projectEventConsume then dispatches by type while the binder is bound.
 */
package com.yy.mobile.ui.gift;

import com.duowan.mobile.entlive.events.PkStartEvent;
import com.duowan.mobile.entlive.events.PkStopEvent;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.EmptyEventThree2;
import com.yy.mobile.plugin.main.events.GiftShowEvent;
import com.yy.mobile.plugin.main.events.RootViewEvent;
import com.garvato.core.scenepacket.ScenePacketQueryNotifyEventArgs;

public class SceneBannerController$$EventBinder extends EventProxy<SceneBannerController> {
    public SceneBannerController$$EventBinder() {
    }
    public void bindEvent(SceneBannerController controller) {
        // compareAndSet lets binding happen once; a second bindEvent call does nothing, even with
        // a different controller.
        if (invoke.compareAndSet(false, true)) {
            target = controller;
            // Each registration's disposable is kept in the list so unbinding can cancel it; all
            // events go through the shared consumer into projectEventConsume.
            mSniperDisposableList.add(EventBus.getDefault().register(RootViewEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(GiftShowEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(EmptyEventThree2.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(PkStartEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(PkStopEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ScenePacketQueryNotifyEventArgs.class, true, true).subscribe(mProjectConsumer));
        }
    }

    public void projectEventConsume(Object event) {
        // Events arriving while invoke is false are dropped. The checks are separate ifs, not
        // else-ifs, so an object matching several types reaches each handler. RootViewEvent maps
        // to onGiftUICreated and EmptyEventThree2 to onGiftUIHide.
        if (invoke.get()) {
            if (event instanceof RootViewEvent) {
                (target).onGiftUICreated((RootViewEvent) event);
            }
            if (event instanceof GiftShowEvent) {
                (target).onGiftUIShow((GiftShowEvent) event);
            }
            if (event instanceof EmptyEventThree2) {
                (target).onGiftUIHide((EmptyEventThree2) event);
            }
            if (event instanceof PkStartEvent) {
                (target).onPKStart((PkStartEvent) event);
            }
            if (event instanceof PkStopEvent) {
                (target).onPKStop((PkStopEvent) event);
            }
            if (event instanceof ScenePacketQueryNotifyEventArgs) {
                (target).onQueryScenePacketInfo((ScenePacketQueryNotifyEventArgs) event);
            }
        }
    }
}
