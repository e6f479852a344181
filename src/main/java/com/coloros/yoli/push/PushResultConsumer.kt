/*
 * Takes a Long id through RxJava's Consumer interface and decides whether to process the push
 * message. An id of -1 is reported as a duplicate discard, and handling stops there. Any other id
 * stamps the task ID on the message and passes it to StrategyManager, logging any exception as a
 * warning.
 */
package com.coloros.yoli.push

import com.heytap.browser.common.log.Logger
import com.heytap.mid_kit.common.bean.VideoPushMessage
import com.heytap.yoli.push.DiscardReason
import com.heytap.yoli.push.PushStateEntity
import com.heytap.yoli.push.PushStatReporter
import com.heytap.yoli.push.strategy.StrategyManager
import io.reactivex.functions.Consumer

class PushResultConsumer(private val message: VideoPushMessage, private val taskID: String) : Consumer<Any> {
    companion object {
        private const val TAG = "Push-Service"
    }

    override fun accept(t: Any?) {
        // A non-null value that is not a Long makes this cast throw ClassCastException, while null
        // becomes a null id.
        handleInsertId(t as Long?)
    }

    fun handleInsertId(id: Long?) {
        Logger.e(TAG, "[o.p.s] insert push id:$id")
        // A null id is not -1, so it falls through to processing.
        if (id == -1L) {
            // duplicate
            PushStatReporter.reportDiscard(PushStateEntity.from(message), DiscardReason.AvoidDuplicate)
            Logger.e(TAG, "[o.p.s] has push end return")
            return
        }

        try {
            // The ID is set before handleMessage, so the message already carries it when
            // processed.
            message.taskID = taskID
            StrategyManager.handleMessage(message)
        } catch (e: Exception) {
            Logger.w(TAG, "[o.p.s] process push message error $e")
        }
    }
}
