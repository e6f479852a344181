/*
 * Forwards event-bus events to a SceneGiftController. bindEvent subscribes the proxy's consumer to
 * ParamsCallbackRequest and JsonCallbackPayload. projectEventConsume then dispatches each received
 * object by its type to closeActWindow or openActWindow, but only while the invoke flag is set.
 */
package com.yy.mobile.ui.gift;

import com.yy.mobile.EventBus;

public class SceneGiftController$$EventBinder extends com.yy.android.sniper.api.event.EventProxy<SceneGiftController>{
    @Override
    public void projectEventConsume(Object o) {
        if (invoke.get()){
            if (o instanceof com.yy.mobile.plugin.main.events.ParamsCallbackRequest){
                target.closeActWindow((com.yy.mobile.plugin.main.events.ParamsCallbackRequest) o);
            }
            if (o instanceof com.yy.mobile.plugin.main.events.JsonCallbackPayload){
                target.openActWindow((com.yy.mobile.plugin.main.events.JsonCallbackPayload) o);
            }
        }
    }

    @Override
    public void bindEvent(SceneGiftController target) {
        // compareAndSet makes binding one-shot: a repeated bindEvent while already bound leaves
        // the target and subscriptions untouched, so events are not delivered twice.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;

            mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ParamsCallbackRequest.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.JsonCallbackPayload.class, true).subscribe(mProjectConsumer));
        }
    }

}
