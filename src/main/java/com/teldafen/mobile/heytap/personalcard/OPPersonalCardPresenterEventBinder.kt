/*
 * Routes bus events to one presenter. bindEvent subscribes to the three event types, and
 * projectEventConsume dispatches each received event to the matching presenter handler by its
 * runtime type. Dispatch happens only while the invoke flag is set.
 */
package com.teldafen.mobile.heytap.personalcard

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.FansNumEvent
import com.yy.mobile.plugin.main.events.RequestProfileEvent
import com.yy.mobile.plugin.main.events.UserInfoLoadResult

class OPPersonalCardPresenterEventBinder : EventProxy<OPPersonalCardPresenter>() {

    override fun bindEvent(target: OPPersonalCardPresenter) {
        // compareAndSet makes repeated bindEvent calls register only once.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault().register(RequestProfileEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(UserInfoLoadResult::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(FansNumEvent::class.java, true).subscribe(mProjectConsumer))
        }
    }

    override fun projectEventConsume(target: Any?) {
        // Events delivered while the flag is false are dropped.
        if (invoke.get()) {
            if (target is RequestProfileEvent) {
                // Each check is independent, so an event matching several types would reach each
                // of the matching handlers.
                this@OPPersonalCardPresenterEventBinder.target.onRequestProfile(target)
            }
            if (target is UserInfoLoadResult) {
                this@OPPersonalCardPresenterEventBinder.target.onRequestUserInfoDetail(target)
            }
            if (target is FansNumEvent) {
                this@OPPersonalCardPresenterEventBinder.target.onQueryFansNum(target)
            }
        }
    }

}
