/*
 * Logs any Throwable handed to an RxJava error callback as its string form, under the winner-props
 * dialog's log tag.
 */
package com.teldafen.mobile.heytap.pk.mvp

import com.yy.mobile.util.log.MLog
import io.reactivex.functions.Consumer

class ErrorLogConsumer : Consumer<Throwable> {

    companion object {
        val instance = ErrorLogConsumer()
    }

    override fun accept(t: Throwable?) {
        MLog.info(MvpWinnerPropsDialog.TAG, t.toString())
    }

}
