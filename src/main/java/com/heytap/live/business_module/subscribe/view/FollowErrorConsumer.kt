/*
 * Passes errors from a follow request unchanged to the view's onFollowError callback.
 */
package com.heytap.live.business_module.subscribe.view

import io.reactivex.functions.Consumer

class FollowErrorConsumer(val view: FollowPresenter.FollowView) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        view.onFollowError(t)
    }
}
