/*
 * Dismisses the component's current subscribe guide window when the three-second timer started by
 * SubscribeGuideRunnable emits.
 */
package com.teldafen.mobile.heytap.component

import io.reactivex.functions.Consumer

internal class GuideDismissTimerConsumer(
    private val runnable: SubscribeGuideRunnable
) : Consumer<Long> {
    override fun accept(t: Long?) {
        runnable.component.subscribeGuideWindow?.dismiss()
    }

}
