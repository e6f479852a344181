/*
 * Error handler for the RequestProfileEvent subscription in OPLeaveChannelComponent; it only logs
 * the message under that component's tag.
 */
package com.teldafen.mobile.heytap.component

import com.yy.mobile.util.log.MLog
import io.reactivex.functions.Consumer

internal val RegisterProfileErrorConsumer = Consumer<Throwable> { error ->
    MLog.error(OPLeaveChannelComponent.TAG, "registerRequestProfileEvent: error = ${error.message}")
}
