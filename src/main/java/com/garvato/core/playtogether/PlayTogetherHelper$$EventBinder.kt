/*
 * Subscribes PlayTogetherHelper to StateModel events on the EventBus and forwards each event to
 * its event method while it is bound.
 */
package com.garvato.core.playtogether

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.homeapi.model.StateModel

class `PlayTogetherHelper$$EventBinder` : EventProxy<PlayTogetherHelper>() {
    override fun bindEvent(target: PlayTogetherHelper?) {
        // The compare-and-set lets only the first call register while invoke stays true, so
        // repeated binds add no duplicate subscriptions.
        if (this.invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault().register(StateModel::class.java, true).subscribe(mProjectConsumer))
        }
    }

    override fun projectEventConsume(o: Any) {
        if (invoke.get() && o is StateModel) {
            target!!.event(o)
        }
    }
}
