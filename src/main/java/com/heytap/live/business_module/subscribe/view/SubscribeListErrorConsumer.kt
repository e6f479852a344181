/*
 * Passes errors from the follow-list request unchanged to the view's onError callback.
 */
package com.heytap.live.business_module.subscribe.view

import io.reactivex.functions.Consumer

class SubscribeListErrorConsumer(val view: SubscribeListView) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        view.onError(t)
    }
}
