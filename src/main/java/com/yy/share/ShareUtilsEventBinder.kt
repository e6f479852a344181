/*
 * Routes UserInfoLoadResult events from the default EventBus to one ShareUtils target. bindEvent
 * stores the target and keeps its subscription in mSniperDisposableList, and projectEventConsume
 * forwards events only while invoke is set.
 */
package com.yy.share

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.UserInfoLoadResult

class ShareUtilsEventBinder : EventProxy<ShareUtils>() {
    override fun projectEventConsume(arg: Any?) {
        if (!invoke.get()) {
            return
        }
        if (arg is UserInfoLoadResult) {
            target.onRequestDetailUserInfo(arg as UserInfoLoadResult)
        }
    }

    override fun bindEvent(target: ShareUtils?) {
        // Only the first call registers; later calls, even with another target, return without
        // changing anything.
        if (!invoke.compareAndSet(false, true)) {
            return
        }
        this.target = target
        mSniperDisposableList.add(EventBus.getDefault().register(UserInfoLoadResult::class.java ,true).subscribe(mProjectConsumer))
    }
}
