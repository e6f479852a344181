/*
 * Logs failed YYPService requests under the YYPService tag, with one shared instance serving every
 * request.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.yyph5portocol

import com.yy.mobile.util.log.MLog
import io.reactivex.functions.Consumer

internal class YYPServiceErrorConsumer<T> : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        MLog.error("YYPService", "sendDataApi error:", t)
    }

    companion object {
        val errorConsumer = YYPServiceErrorConsumer<Any>()
    }
}
