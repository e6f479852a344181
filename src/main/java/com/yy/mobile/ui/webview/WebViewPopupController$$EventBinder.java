/*
 * Wires the controller to the default EventBus: bindEvent subscribes one consumer to three event
 * types, and projectEventConsume passes each incoming object to openActWindow, closeActWindow or
 * onChatInputSwitch according to its type. Dispatch is gated on invoke, so nothing reaches the
 * target unless binding has taken place.
 */
package com.yy.mobile.ui.webview;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ParamsCallbackRequest;
import com.yy.mobile.plugin.main.events.JsonCallbackPayload;
import com.garvato.switcher.SwitchHolder;

public class WebViewPopupController$$EventBinder extends EventProxy<WebViewPopupController> {

    @Override
    public void projectEventConsume(Object eventArgs) {
        if (invoke.get()) {
            if (eventArgs instanceof JsonCallbackPayload) {
                target.openActWindow((JsonCallbackPayload)eventArgs);
            }
            if (eventArgs instanceof ParamsCallbackRequest) {
                target.closeActWindow((ParamsCallbackRequest)eventArgs);
            }
            if (eventArgs instanceof SwitchHolder) {
                target.onChatInputSwitch((SwitchHolder)eventArgs);
            }
        }
    }

    @Override
    public void bindEvent(WebViewPopupController targetParam) {
        // The compare-and-set lets only the first call subscribe, so binding twice adds no
        // duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = targetParam;
            mSniperDisposableList.add(EventBus.getDefault().register(JsonCallbackPayload.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ParamsCallbackRequest.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(SwitchHolder.class, true).subscribe(mProjectConsumer));
        }
    }
}
