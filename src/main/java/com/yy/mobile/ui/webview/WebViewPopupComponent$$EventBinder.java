/*
 * Links a WebViewPopupComponent to the bus for one event type. bindEvent subscribes to
 * ChannelInfoEvent once per binder, and while the invoke flag is set, projectEventConsume passes
 * such events to the component's leaveCurrentChannel, which dismisses the popup.
 */
package com.yy.mobile.ui.webview;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;

public class WebViewPopupComponent$$EventBinder extends EventProxy<WebViewPopupComponent> {
    @Override
    public void projectEventConsume(Object event) {
        if (this.invoke.get()) {
            if (event instanceof ChannelInfoEvent) {
                this.target.leaveCurrentChannel((ChannelInfoEvent) event);
            }
        }
    }

    @Override
    public void bindEvent(WebViewPopupComponent target) {
        // Only the first call binds; later calls keep the first component as target.
        if (this.invoke.compareAndSet(false, true)) {
            this.target = target;
            this.mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true, true).subscribe(this.mProjectConsumer));
        }
    }
}
