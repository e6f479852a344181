/*
 * Delivers NobleInfoResult bus events to NobleUpdateController.onBuyNobleBc. A compare-and-set on
 * invoke makes bindEvent subscribe only once, and events are ignored while the flag is false.
 */
package com.yy.live.module.noble;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.NobleInfoResult;

public class NobleUpdateController$$EventBinder extends EventProxy<NobleUpdateController> {
    @Override
    public void projectEventConsume(Object event) {
        if (invoke.get()) {
            if (event instanceof NobleInfoResult)
                target.onBuyNobleBc((NobleInfoResult)event);
        }
    }

    @Override
    public void bindEvent(NobleUpdateController target) {
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            this.mSniperDisposableList.add(EventBus.getDefault().register(NobleInfoResult.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
