/*
 * Routes SubscribeListPage and SubscribeState events from the default EventBus to the bound
 * fragment's two result handlers. bindEvent subscribes both event types to one consumer.
 * projectEventConsume forwards an event only while the invoke flag is set.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.subscribe;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.SubscribeListPage;
import com.yy.mobile.plugin.main.events.SubscribeState;

/**
 * The <code>EventBinder</code> for {@link SubscribeYFriendFragment}.
 *
 * @see SubscribeYFriendFragment
 */
public class SubscribeYFriendFragment$$EventBinder extends EventProxy<SubscribeYFriendFragment> {

    @Override
    public void projectEventConsume(Object o) {
        if (invoke.get()) {
            // The two type checks are independent, so each event reaches only the handler for its
            // own class.
            if (o instanceof SubscribeListPage) {
                target.onQueryAttentionFriendListInfoResult((SubscribeListPage) o);
            }
            if (o instanceof SubscribeState) {
                target.onUnSubscribeResult((SubscribeState) o);
            }
        }
    }

    @Override
    public void bindEvent(SubscribeYFriendFragment target) {
        // compareAndSet turns repeated bindEvent calls into no-ops while the flag stays true, so
        // the subscriptions are not added twice.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(SubscribeListPage.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(SubscribeState.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
