/*
 * Serves as an RxJava callback for the result of storing a push message: -1 reports a duplicate
 * and stops, while any other result tags the message with its task id and passes it to
 * StrategyManager.
 */
package com.heytap.yoli.push

import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.bean.VideoPushMessage
import com.heytap.yoli.push.strategy.StrategyManager
import io.reactivex.functions.Consumer

class PushSaveConsumer : Consumer<Any> {
    private val message: VideoPushMessage
    private val taskID: String
    constructor(message: VideoPushMessage,taskID:String) {
        this.message = message
        this.taskID = taskID
    }
    override fun accept(t: Any) {
        // Casts the emitted value to Long, so a value of any other type throws here.
        handleInsertResult(t as Long)
    }

    fun handleInsertResult(l: Long?) {
        CommonLog.e(TAG, "[h.p.s] insert push id:$l")
        if (l != null && l == -1L) {
            PushStatReporter.reportDiscard(PushStateEntity.convertFromPushMessage(this.message), DiscardReason.AvoidDuplicate)
            CommonLog.e(TAG, "[h.p.s] has push end return")
            return
        }
        try {
            message.taskID = taskID
            StrategyManager.handleMessage(
                message
            )
        } catch (e: java.lang.Exception) {
            // Exceptions from strategy handling are logged and swallowed, never rethrown to the
            // caller.
            CommonLog.w(TAG, "[h.p.s] process push message error $e")
        }
    }

    companion object {
        private const val TAG = "Push-Service"
    }
}
