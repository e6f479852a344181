/*
 * Error handler for the first setHeadDrawable overload; it only logs, so a failure leaves the view
 * hidden.
 */
package com.garvato.core.vip.dressup

import com.yy.mobile.util.log.MLog
import com.garvato.core.vip.dressup.DressupController.TAG
import io.reactivex.functions.Consumer

internal object ThrowableLogConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        MLog.info(TAG, "throwable:$throwable");
    }
}
