/*
 * Receives push payloads from two SDK message types, or from a test intent, wraps each one into a
 * VideoPushMessage and stores it through PushMessageRepo off the main thread. Once the store
 * reports back on the main thread, PushInsertConsumer either hands the message to StrategyManager
 * or, when the insert result is -1, reports it as a discarded duplicate. On the listed ColorOS
 * version codes, messages are dropped while the stored push switch is off. onCreate must run
 * before any processMessage call, because the switch is read from a lateinit preferences field.
 */
package com.heytap.yoli.push.strategy

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import com.heytap.browser.tools.SystemFeature
import com.heytap.browser.yoli.log.LogFacade
import com.heytap.mcssdk.mode.AppMessage
import com.heytap.mcssdk.mode.SptDataMessage
import com.heytap.mid_kit.common.bean.PushChannel
import com.heytap.mid_kit.common.bean.VideoPushMessage
import com.heytap.mid_kit.common.network.repo.PushMessageRepo
import com.heytap.yoli.push.DiscardReason
import com.heytap.yoli.push.PushStateEntity
import com.heytap.yoli.push.PushStatistics
import com.heytap.yoli.sp.SharedPrefsManager

import com.tencent.mmkv.MMKV
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import org.json.JSONException

object PushServiceCommon {
    private val TAG = PushServiceCommon::class.java.simpleName
    /**
     * These are multi-process preferences, set only by onCreate; reading pushSwitchStatus before
     * then throws UninitializedPropertyAccessException.
     */
    private lateinit var sharedPreferences: SharedPreferences

    fun onCreate() {
        sharedPreferences = SharedPrefsManager.getSharedPreferences("push", MMKV.MULTI_PROCESS_MODE)
    }

    /**
     * Builds a message from intent extras only: a missing TestMessageId becomes 0 and missing
     * string extras become null. The result then goes through the same path as a real push.
     */
    fun onStartCommand(applicationContext: Context, intent: Intent) {
        val testJSONObject = SptDataMessage()
        val msgId = intent.getIntExtra("TestMessageId", 0)
        val gId = intent.getStringExtra("TestGlobalId")
        val cnt = intent.getStringExtra("TestContent")
        testJSONObject.messageID = msgId
        testJSONObject.globalID = gId
        testJSONObject.content = cnt
        processMessage(applicationContext, testJSONObject)
        LogFacade.d(TAG, "opush action test. globalId: %s, content:%s", gId, cnt)
    }

    // 接收push消息
    fun processMessage(context: Context, sptMessage: SptDataMessage?) {
        // With the switch off on these systems, the message is only logged and is never stored or
        // counted.
        if (isColorOS3(context) && !pushSwitchStatus) {
            LogFacade.d(TAG, "processMessage app message, color os 3.0，push switch close")
        } else {
            LogFacade.i(TAG, "processMessage sptDataMessage")
            if (sptMessage == null) {
                LogFacade.e(TAG, "processMessage message is null.")
                return
            }
            try {
                // Construction and doProcess sit inside the try, so any exception is logged rather
                // than thrown back to the SDK callback. The spt path passes an empty string where
                // the app path passes its rule.
                val message = VideoPushMessage(PushChannel.OPUSH_SPT, sptMessage.messageID,
                        sptMessage.globalID, "", sptMessage.content, sptMessage.type)

                doProcess(message, sptMessage.taskID)
            } catch (e: Exception) {
                LogFacade.w(TAG, "processMessage spt message. json exception. %s", e.message)
            }

        }

    }

    fun processMessage(context: Context, appMessage: AppMessage?) {
        if (isColorOS3(context) && !pushSwitchStatus) {
            LogFacade.d(TAG, "processMessage app message, color os 3.0，push switch close")
        } else {
            LogFacade.i(TAG, "processMessage app message")
            if (appMessage == null) {
                LogFacade.e(TAG, "processMessage app message is null.")
                return
            }
            try {
                // Unlike the spt path, this passes taskID as the third argument and the message's
                // rule as the fourth.
                val message = VideoPushMessage(PushChannel.OPUSH_APP, appMessage.messageID,
                        appMessage.taskID, appMessage.rule, appMessage.content, appMessage.type)

                doProcess(message, appMessage.taskID)
            } catch (e: Exception) {
                LogFacade.w(TAG, "processMessage app message. json exception. %s", e.message)
            }

        }

    }

    /**
     * 消息入库处理
     */
    fun doProcess(content: VideoPushMessage, taskId: String?) {
        val db = "[h.p.s]"
        // The store runs on the io scheduler and the consumer runs on the main thread, which
        // StrategyManager.handleMessage requires; otherwise it throws.
        PushMessageRepo()
                .saveEntityAndDeletes(db, content, 259200000L, 259200000L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(PushInsertConsumer(content, taskId)).subscribe()

    }

    private class PushInsertConsumer internal constructor(private val message: VideoPushMessage,
                                                          private val taskId: String?) : Consumer<Long> {

        @Throws(Exception::class)
        override fun accept(id: Long?) {
            LogFacade.d(TAG, "[h.p.s] insert push id:$id")
            // A null id, or any id other than -1, counts as a fresh insert; only -1 takes the
            // duplicate branch. For example, id 42 dispatches while -1 reports AvoidDuplicate.
            if (id == null || id != -1L) {
                try {
                    // Copies taskId onto the message before dispatch; a message without one (the
                    // test action's) keeps none, as VideoPushMessage.taskID allows.
                    message.taskID = taskId
                    StrategyManager.handleMessage(message)
                } catch (e: Exception) {
                    LogFacade.e(TAG, "[o.p.s] process push message error $e")
                }

            } else {
                // 重复push数据上报
                PushStatistics.statePushDeliveredButNotShow(PushStateEntity.convertFromPushMessage(message), DiscardReason.AvoidDuplicate)
                LogFacade.e(TAG, "[o.p.s] has push end return")
            }

        }
    }

    /**
     * True only for version codes 6, 7 and 8; any other code, including an unknown one, lets
     * messages through.
     */
    fun isColorOS3(context: Context): Boolean {
        return (SystemFeature.getCoOSVersionCode(context) == 6
                || SystemFeature.getCoOSVersionCode(context) == 7
                || SystemFeature.getCoOSVersionCode(context) == 8)
    }

    private val pushSwitchStatus: Boolean
        get() = sharedPreferences.getBoolean("switch_status", true)

    private fun testTransientPushing(sptMessage: SptDataMessage) {
        // The range 0..100 is inclusive, so this sends 101 copies.
        for (i in 0..100) {
            testMultiPushInComing(sptMessage)
        }
    }

    // Test helper: re-sends the message with time-suffixed ids
    private fun testMultiPushInComing(sptMessage: SptDataMessage) {
        try {
            // Appending the current time to globalID and taskID gives each copy ids that differ
            // from the source message. Only JSONException is caught, so other exceptions propagate
            // to the caller.
            val message = VideoPushMessage(PushChannel.OPUSH_SPT, sptMessage.messageID,
                    sptMessage.globalID + System.currentTimeMillis(), "", sptMessage.content, sptMessage.type)
            doProcess(message,
                    sptMessage.taskID + System.currentTimeMillis())
        } catch (e: JSONException) {
            LogFacade.w(TAG, "processMessage spt message. json exception. %s", e.message)
        }

    }

    // Test helper: re-sends the message with time-suffixed ids and style 7
    private fun testMultiPushInComingStyled(sptMessage: SptDataMessage) {
        try {
            val message = VideoPushMessage(PushChannel.OPUSH_SPT, sptMessage.messageID,
                    sptMessage.globalID + System.currentTimeMillis(), "", sptMessage.content, sptMessage.type)
            message.style = 7
            doProcess(message, sptMessage.taskID + System.currentTimeMillis())
        } catch (e: JSONException) {
            LogFacade.w(TAG, "processMessage spt message. json exception. %s", e.message)
        }

    }
}
