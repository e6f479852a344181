/*
 * Rx error consumer that logs only the throwable's message under the MenuBead tag.
 */
package com.yy.mobile.ui.profile.bead

import com.yy.mobile.util.log.MLog
import io.reactivex.functions.Consumer

internal object PaidGiftErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        MLog.error("MenuBead", "onSendPaidGift: error = ${t.message}")
    }
}
