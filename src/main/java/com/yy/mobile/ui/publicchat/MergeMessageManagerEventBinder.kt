/*
 * Connects a MergeMessageManager to the EventBus. bindEvent subscribes once for MergeMessageHolder
 * events. projectEventConsume forwards each such event to the target's onMergeMessageShow while
 * the bound flag stays set.
 */
package com.yy.mobile.ui.publicchat

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.ui.publicchat.model.message.MergeMessageHolder

open class MergeMessageManagerEventBinder : EventProxy<MergeMessageManager>() {

    override fun bindEvent(target: MergeMessageManager?) {
        // compareAndSet lets only the first call bind. Later calls are no-ops while the flag is
        // true.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            // The subscription is kept in mSniperDisposableList so it can be disposed together
            // with the binder's others.
            mSniperDisposableList.add(
                EventBus.getDefault().register(
                    MergeMessageHolder::class.java,
                    true,
                    true
                )
                    .subscribe(mProjectConsumer)
            )
        }
    }

    override fun projectEventConsume(any: Any?) {
        // Events that arrive while the flag is false are dropped, as are events of any other type.
        if (invoke.get()) {
            when (any) {
                is MergeMessageHolder -> {
                    target.onMergeMessageShow(any)
                }
            }
        }
    }
}
