/*
 * Connects an AnchorListComponent to the app EventBus: bindEvent stores the target and subscribes
 * one shared consumer to four event types, and projectEventConsume hands each delivered object to
 * the target handler that matches its type. The invoke flag gates both sides, so nothing reaches
 * the target before a bind succeeds.
 */
package com.yy.mobile.ui.channelofficialInfo;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.AnchorFriendList;
import com.yy.mobile.plugin.main.events.AnchorListEvent;
import com.yy.mobile.plugin.main.events.SubscribeResult;
import com.yy.mobile.plugin.main.events.SubscribeState;

public class AnchorListComponent$$EventBinder extends EventProxy<AnchorListComponent> {
    @Override
    public void projectEventConsume(java.lang.Object object) {
        // Drops any event that arrives while the proxy is not bound.
        if (!invoke.get()) {
            return;
        }

        if (object instanceof AnchorListEvent) {
            target.onReqAnchorListRsp((AnchorListEvent) object);
        }
        if (object instanceof SubscribeResult) {
            target.onSubscribeResult((SubscribeResult) object);
        }
        if (object instanceof SubscribeState) {
            target.onUnSubscribeResult((SubscribeState) object);
        }
        if (object instanceof AnchorFriendList) {
            target.onQueryBookAnchorBatchResult((AnchorFriendList) object);
        }
    }

    @Override
    public void bindEvent(AnchorListComponent target) {
        // compareAndSet makes binding a one-shot step. A second bindEvent while already bound
        // returns without registering again, which would otherwise add duplicate subscriptions and
        // deliver each event twice.
        if (!invoke.compareAndSet(false, true)) {
            return;
        }

        this.target = target;
        mSniperDisposableList.add(EventBus.getDefault().register(AnchorListEvent.class, true).subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(SubscribeResult.class, true, true).subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(SubscribeState.class, true).subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(AnchorFriendList.class, true, true).subscribe(mProjectConsumer));

    }
}
