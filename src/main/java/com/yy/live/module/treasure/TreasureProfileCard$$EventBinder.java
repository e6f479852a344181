/*
 * Forwards each TreasureGroupInfo from the default EventBus to the bound TreasureProfileCard's
 * onQueryTreasureGroupInfo. bindEvent subscribes only if the invoke flag is false, then sets it.
 * Events received while the flag is false are ignored.
 */
package com.yy.live.module.treasure;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.TreasureGroupInfo;

public class TreasureProfileCard$$EventBinder extends EventProxy<TreasureProfileCard> {

    @Override
    public void projectEventConsume(Object event) {
        if (!invoke.get()) return;
        if (event instanceof TreasureGroupInfo) {
            target.onQueryTreasureGroupInfo((TreasureGroupInfo) event);
            return;
        }
    }

    @Override
    public void bindEvent(TreasureProfileCard target) {
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(TreasureGroupInfo.class,true).subscribe(mProjectConsumer));
        }
    }

}
