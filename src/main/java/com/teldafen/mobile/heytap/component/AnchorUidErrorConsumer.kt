/*
 * Shared RxJava error handler that logs only the failure's message under the
 * BottomExpandFunctionsComponent tag.
 */
package com.teldafen.mobile.heytap.component

import com.yy.mobile.util.log.MLog
import io.reactivex.functions.Consumer

internal val AnchorUidErrorConsumer = Consumer<Throwable> { error ->
    MLog.error("BottomExpandFunctionsComponent", "get anchor uid error : ${error.message}")
}
