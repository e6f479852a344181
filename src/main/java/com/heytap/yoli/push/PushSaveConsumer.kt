package com.heytap.yoli.push

import com.heytap.browser.common.log.Logger2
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
        handleInsertResult(t as Long)
    }

    fun handleInsertResult(l: Long?) {
        Logger2.e(TAG, "[h.p.s] insert push id:$l")
        if (l != null && l == -1L) {
            PushStatReporter.reportDiscard(PushReportInfo.fromPushMessage(this.message), DiscardReason.AvoidDuplicate)
            Logger2.e(TAG, "[h.p.s] has push end return")
            return
        }
        try {
            message.taskID = taskID
            StrategyManager.handleMessage(
                message
            )
        } catch (e: java.lang.Exception) {
            Logger2.w(TAG, "[h.p.s] process push message error $e")
        }
    }

    companion object {
        private const val TAG = "Push-Service"
    }
}
