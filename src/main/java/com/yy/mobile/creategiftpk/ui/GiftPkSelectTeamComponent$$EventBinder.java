/*
 * Routes bus events to a GiftPkSelectTeamComponent: bindEvent subscribes the shared consumer to
 * UserInfoMap and MicTopInfoListEvent, and projectEventConsume forwards each event to the matching
 * handler while the binder is active.
 */
package com.yy.mobile.creategiftpk.ui;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.MicTopInfoListEvent;
import com.yy.mobile.plugin.main.events.UserInfoMap;

public class GiftPkSelectTeamComponent$$EventBinder extends EventProxy<GiftPkSelectTeamComponent>  {

    @Override
    public void projectEventConsume(Object event) {
        if (invoke.get()) {
            if (event instanceof UserInfoMap) {
                target.onMicOderLineUserInfo((com.yy.mobile.plugin.main.events.UserInfoMap) event);
            }
            if (event instanceof MicTopInfoListEvent) {
                target.onAudienceQueryTopMicInfo((com.yy.mobile.plugin.main.events.MicTopInfoListEvent) event);
            }
        }
    }

    @Override
    public void bindEvent(GiftPkSelectTeamComponent target) {
        // compareAndSet makes repeated bindEvent calls a no-op while the flag is set, so
        // subscriptions are not duplicated.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(UserInfoMap.class, true, true)
              .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(MicTopInfoListEvent.class, true, true)
              .subscribe(mProjectConsumer));
        }
    }
}
