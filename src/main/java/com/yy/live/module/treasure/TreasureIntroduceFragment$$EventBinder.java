/*
 * Forwards each UserInfoLoadResult from the default EventBus to the bound
 * TreasureIntroduceFragment's onRequestDetailUserInfo and ignores other events. bindEvent
 * subscribes only if the invoke flag is false, then sets it to true. While the flag is false,
 * events are dropped.
 */
package com.yy.live.module.treasure;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;

public class TreasureIntroduceFragment$$EventBinder extends EventProxy<TreasureIntroduceFragment> {

    @Override
    public void projectEventConsume(Object event) {
        if (!invoke.get()) return;
        if (event instanceof UserInfoLoadResult) {
            target.onRequestDetailUserInfo((UserInfoLoadResult) event);
            return;
        }
    }

    @Override
    public void bindEvent(TreasureIntroduceFragment target) {
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(UserInfoLoadResult.class,true).subscribe(mProjectConsumer));
        }
    }

}
