/*
 * Delivers ResultCodeInfo events from the event bus to GiftPkJs.onCallStopGiftPkRsp. Every
 * ResultCodeInfo posted is forwarded while the invoke flag is set, not only replies to
 * closeGiftPk, and bindEvent's compareAndSet makes binding happen once.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

public class GiftPkJs$$EventBinder extends EventProxy<GiftPkJs> {

        @Override
        public void projectEventConsume(Object object) {
            if (invoke.get()) {
                if (object instanceof com.yy.mobile.plugin.main.events.ResultCodeInfo) {
                    target.onCallStopGiftPkRsp((com.yy.mobile.plugin.main.events.ResultCodeInfo)object);
                }
            }
        }

        @Override
        public void bindEvent(GiftPkJs target) {
            if (invoke.compareAndSet(false, true)) {
                this.target = target;
                mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ResultCodeInfo.class, true, true).subscribe(mProjectConsumer));
            }
        }
}
