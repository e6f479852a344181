/*
 * Routes four bus event types to the TreasureCardFragment handlers. bindEvent subscribes one
 * shared consumer per type. projectEventConsume then dispatches each delivered event by its
 * runtime type to the matching target method. The atomic invoke flag is the state the two methods
 * share.
 */
package com.yy.live.module.treasure;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.TreasureGroupInfo;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.main.events.EntErrorResult2;
import com.yy.mobile.plugin.main.events.RankResult;

public class TreasureCardFragment$$EventBinder extends EventProxy<TreasureCardFragment> {
    public TreasureCardFragment$$EventBinder() {
    }

    public void bindEvent(TreasureCardFragment target) {
        // Only a call made while the flag is false subscribes, so a repeated call keeps the
        // existing subscriptions and target.
        if (this.invoke.compareAndSet(false, true)) {
            this.target = target;
            this.mSniperDisposableList.add(EventBus.getDefault().register(TreasureGroupInfo.class, true, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(RankResult.class, true, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(UserIdEvent.class, true, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(EntErrorResult2.class, true, true).subscribe(this.mProjectConsumer));
        }

    }

    public void projectEventConsume(Object event) {
        // Events delivered while the flag is false are dropped, so nothing reaches a target before
        // binding.
        if (this.invoke.get()) {
            // The checks are separate ifs, not else-if, so an object matching several types
            // reaches each matching handler.
            if (event instanceof TreasureGroupInfo) {
                this.target.onQueryTreasureGroupInfo((TreasureGroupInfo)event);
            }

            if (event instanceof RankResult) {
                this.target.onQueryTreasureGroupUserInfo((RankResult)event);
            }

            if (event instanceof UserIdEvent) {
                this.target.onLoginSucceed((UserIdEvent)event);
            }

            if (event instanceof EntErrorResult2) {
                this.target.onQueryTreasureGroupUserInfoError((EntErrorResult2)event);
            }
        }

    }
}
