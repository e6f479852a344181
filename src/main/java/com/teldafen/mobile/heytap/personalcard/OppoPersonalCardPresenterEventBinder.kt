/*
 * Forwards three bus event types to the matching handlers of OppoPersonalCardPresenter. bindEvent
 * registers the subscriptions once and keeps them in mSniperDisposableList. projectEventConsume
 * then dispatches each event by its type.
 */
package com.teldafen.mobile.heytap.personalcard

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.model.AnchorCountResult
import com.yy.mobile.plugin.main.model.PayUserInfoHolder
import com.yy.mobile.plugin.main.model.UserInfoResult

class OppoPersonalCardPresenterEventBinder : EventProxy<OppoPersonalCardPresenter>() {

    override fun projectEventConsume(event: Any?) {
        // Events are delivered only while the binder is in the bound state.
        if (invoke.get()) {
            (event as? PayUserInfoHolder)?.apply { target.onRequestProfile(this) }
            (event as? UserInfoResult)?.apply { target.onRequestUserInfoDetail(this) }
            (event as? AnchorCountResult)?.apply { target.onQueryFansNum(this) }
        }
    }

    override fun bindEvent(target: OppoPersonalCardPresenter) {
        // compareAndSet makes binding happen at most once until it is unbound, so subscriptions
        // are never duplicated.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault().register(PayUserInfoHolder::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(UserInfoResult::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(AnchorCountResult::class.java, true).subscribe(mProjectConsumer))
        }
    }

}
