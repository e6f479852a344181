/*
 * Delivers FragmentStateModel events to a PlayTogetherHelper: bindEvent subscribes once, and each
 * event then reaches target.event through projectEventConsume.
 */
package com.garvato.core.playtogether

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.homeapi.model.FragmentStateModel

/**
 * Forwards [FragmentStateModel] events from the event bus to [PlayTogetherHelper].
 */
class PlayTogetherHelperEventBinder : EventProxy<PlayTogetherHelper>() {

    override fun projectEventConsume(event: Any?) {
        // Checking invoke drops any event that arrives before bindEvent has set target.
        if (invoke.get() && event is FragmentStateModel) {
            target.event(event)
        }
    }

    override fun bindEvent(target: PlayTogetherHelper) {
        // compareAndSet makes later calls no-ops, so target is never replaced and no second
        // subscription is added.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(
                EventBus.getDefault().register(
                    FragmentStateModel::class.java,
                    true
                ).subscribe(mProjectConsumer)
            )
        }
    }
}
