/*
 * Routes bus events to a MultiFightPKGiftTopController. bindEvent stores the target and subscribes
 * one shared consumer to five event types, keeping each subscription in mSniperDisposableList.
 * projectEventConsume then forwards each delivered object to the handler for its type. Binding
 * must come first, because forwarding only happens while the invoke flag that bindEvent sets is
 * true.
 */
package com.yy.mobile.ui.gift;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.AnchorFriendList;
import com.yy.mobile.plugin.main.events.RequestProfileEvent;
import com.yy.mobile.plugin.main.events.SubscribeResult;
import com.yy.mobile.plugin.main.events.SubscribeState;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;

public class MultiFightPKGiftTopController$$EventBinder extends EventProxy<MultiFightPKGiftTopController> {
    @Override
    public void projectEventConsume(Object object) {
        // Events that arrive before binding, while the flag is still false, are dropped rather
        // than forwarded.
        if (invoke.get()) {
            // The checks are separate ifs, so an object that is an instance of several listed
            // types reaches every matching handler.
            if (object instanceof SubscribeResult) {
                target.onSubscribeResult((SubscribeResult)object);

            }
            if (object instanceof SubscribeState) {
                target.onUnSubscribeResult((SubscribeState)object);

            }
            if (object instanceof AnchorFriendList) {
                target.onQueryBookAnchorBatchResult((AnchorFriendList)object);

            }
            if (object instanceof RequestProfileEvent) {
                target.onRequestProfile((RequestProfileEvent)object);

            }
            if (object instanceof UserInfoLoadResult) {
                target.onRequestDetailUserInfo((UserInfoLoadResult)object);

            }
        }
    }

    @Override
    public void bindEvent(MultiFightPKGiftTopController target) {
        // compareAndSet lets only one call register while the flag is true, so a repeated
        // bindEvent neither replaces the target nor adds duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(SubscribeResult.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(SubscribeState.class, true).subscribe(mProjectConsumer));
            // The three types registered with an extra argument are exactly the ones whose
            // handlers are marked sync = true in the controller.
            mSniperDisposableList.add(EventBus.getDefault().register(AnchorFriendList.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(RequestProfileEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(UserInfoLoadResult.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
