/*
 * Binds a WHWebPopupComponent to the shared EventBus so that each ResetMessage closes its web
 * dialog. bindEvent subscribes only once, guarded by the atomic invoke flag, and
 * projectEventConsume forwards matching events only while that flag is set.
 */
package com.garvato.core.paosao;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ResetMessage;

public class WHWebPopupComponent$$EventBinder extends EventProxy<WHWebPopupComponent> {
    public WHWebPopupComponent$$EventBinder() {
    }

    public void projectEventConsume(Object event) {
        if(this.invoke.get() && event instanceof ResetMessage) {
            (this.target).onCloseTaskWebDialog((ResetMessage)event);
        }

    }

    public void bindEvent(WHWebPopupComponent target) {
        if(this.invoke.compareAndSet(false, true)) {
            this.target = target;
            this.mSniperDisposableList.add(EventBus.getDefault().register(ResetMessage.class, true).subscribe(this.mProjectConsumer));
        }

    }
}
