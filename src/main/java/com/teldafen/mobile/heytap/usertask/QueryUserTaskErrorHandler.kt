/*
 * Logs failures of the user task query with their message and throwable; the presenter passes this
 * single shared instance as the query's error consumer.
 */
package com.teldafen.mobile.heytap.usertask

import com.yy.mobile.util.log.MLog
import io.reactivex.functions.Consumer

internal class QueryUserTaskErrorHandler<T> private constructor() : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        MLog.error("UserTaskPresenter", "queryUserTask: error", e.message, e)
    }

    companion object {
        val QUERY_ERROR_HANDLER = QueryUserTaskErrorHandler<Any>()
    }
}
