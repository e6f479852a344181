package com.yy.mobile.ui.profile.bead

import com.yy.mobile.util.log.Logger3
import io.reactivex.functions.Consumer

/**
 * Only logs timer errors, so a failure just skips that message.
 */
internal object PaidGiftErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Logger3.error("MenuBead", "onSendPaidGift: error = ${t.message}")
    }
}
