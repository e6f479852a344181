/*
 * Forwards UserInfoLoadResult events from the EventBus to a bound ProfileUserInfoRepo; bindEvent
 * must run first, because projectEventConsume ignores every event while the invoke flag is false.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.model

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.UserInfoLoadResult

open class `ProfileUserInfoRepo$$EventBinder`: EventProxy<ProfileUserInfoRepo>() {

    override fun projectEventConsume(o: Any?) {
        if (invoke.get()) {
            when (o) {
                is UserInfoLoadResult -> {
                    target.onRequestDetailUserInfo(o)
                }
            }
        }
    }

    override fun bindEvent(target: ProfileUserInfoRepo) {
        // compareAndSet lets binding happen only once, so a second call, even with another target,
        // neither replaces target nor adds a second subscription.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(
                    EventBus.getDefault()
                            .register(UserInfoLoadResult::class.java, true)
                            .subscribe(mProjectConsumer)
            )
        }
    }
}
