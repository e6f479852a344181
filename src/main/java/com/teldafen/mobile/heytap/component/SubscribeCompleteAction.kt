/*
 * Completion callback for the subscribe call in subscribeAndQuit; it only logs success.
 */
package com.teldafen.mobile.heytap.component

import com.yy.mobile.util.log.MLog
import io.reactivex.functions.Action

internal val SubscribeCompleteAction = Action {
    MLog.info(OPLeaveChannelComponent.TAG, "subscribeAndQuit success")
}
