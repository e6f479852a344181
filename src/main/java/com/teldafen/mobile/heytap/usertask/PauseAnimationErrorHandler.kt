/*
 * Logs each error raised while pausing the task entry animation; the presenter passes this single
 * shared instance to its pause subscription.
 */
package com.teldafen.mobile.heytap.usertask

import com.yy.mobile.util.log.MLog
import io.reactivex.functions.Consumer

internal class PauseAnimationErrorHandler<T> private constructor() : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        MLog.error("UserTaskPresenter", " user task pause Animation  error", e)
    }

    companion object {
        val PAUSE_ERROR_HANDLER = PauseAnimationErrorHandler<Any>()
    }
}
