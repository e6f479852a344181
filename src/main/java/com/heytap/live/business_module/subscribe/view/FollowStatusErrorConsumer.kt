/*
 * Reports any status-query error as onStatusResult(null); the throwable itself is dropped.
 */
package com.heytap.live.business_module.subscribe.view

import io.reactivex.functions.Consumer

class FollowStatusErrorConsumer(val view: FollowPresenter.FollowStatusView) : Consumer<Throwable?> {
    override fun accept(t: Throwable?) {
        view.onStatusResult(null)
    }
}
