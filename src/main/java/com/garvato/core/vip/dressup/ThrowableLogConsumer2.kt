/*
 * Error handler for the reqUid overload of setHeadDrawable; it only logs, leaving the view hidden.
 */
package com.garvato.core.vip.dressup

import com.yy.mobile.util.log.MLog
import com.garvato.core.vip.dressup.DressupController.TAG
import io.reactivex.functions.Consumer

internal object ThrowableLogConsumer2 : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        MLog.info(TAG, "throwable:$throwable")
    }
}
