/*
 * Decides what happens to an incoming app push message and reports whether it was handled.
 * Recalled messages, checked through RecallStrategy.isInRecallList, are counted in PushStatistics
 * and dropped, and assistant pushes are handed whole to AssistantPushStrategy. Otherwise, if the
 * main process is alive, the message goes to AppPushReceiver as a broadcast. If it is not alive,
 * the message may be posted through NotificationStrategy, the launcher badge is set and the
 * message is stored with PushConfigManager.savePushData. Apart from the assistant path, only a
 * successful save returns true.
 */
package com.heytap.yoli.push.strategy.imp

import android.content.Intent
import android.os.Parcelable
import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.bean.VideoPushMessage
import com.heytap.mid_kit.common.config.ServerConfigManager
import com.heytap.mid_kit.common.utils.ProcessUtils
import com.heytap.mid_kit.common.utils.ScreenUtils
import com.heytap.yoli.App
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.push.PushStateEntity
import com.heytap.yoli.push.PushStatistics
import com.heytap.yoli.push.apppush.AppPushReceiver
import com.heytap.yoli.push.strategy.PushConfigManager
import com.heytap.yoli.push.strategy.PushStrategy

object AppPushStrategy : PushStrategy {

    private const val TAG = "Push-AppStrategy"

    /**
     * NotificationStrategy and AssistantPushStrategy are reached through these lazies, so each
     * object is first touched only when a message actually needs it.
     */
    private val delegateLazy = lazy {
        NotificationStrategy
    }

    private val assistantDelegateLazy = lazy {
        AssistantPushStrategy
    }

    private val delegate by delegateLazy

    private val assistantDelegate by assistantDelegateLazy

    override fun processPuhMessage(msg: VideoPushMessage): Boolean {
        CommonLog.i(TAG, "processPuhMessage")
        // Everything below needs the application context to be the App class; any other context
        // skips all handling and falls to the final return false.
        AppContextHolder.getInstance().appContext.let { context ->
            (context as? App)?.let {
                if (RecallStrategy.isInRecallList(msg)) {
                    PushStatistics.statePushRecalled(PushStateEntity.convertFromPushMessage(msg))
                    CommonLog.i(TAG, "processPuhMessage: msg is recalled.")
                    return false
                }
                if (msg.isAssistantPush()) {
                    CommonLog.i(TAG, "processPuhMessage: msg is assistant push.")
                    return assistantDelegate.processPuhMessage(msg)
                }
                // When the main process is alive the message is only broadcast; this branch
                // returns nothing itself, so it ends at the closing return false even though the
                // broadcast was sent.
                if (ProcessUtils.isMainProcessAlive(context)) {
                    CommonLog.i(TAG, "processPuhMessage.foreground post to app")
                    val it = Intent(context, AppPushReceiver::class.java)
                    it.action = "app_push_received"
                    it.putExtra("data", msg as Parcelable)
                    context.sendBroadcast(it)
                } else {
                    if (msg.showInBar()) {
                        // A refused notification stops handling with false only while
                        // notifications are enabled; with them disabled, the badge and save steps
                        // below still run.
                        if (!delegate.processPuhMessage(msg, true)) {
                            CommonLog.i(
                                TAG,
                                "processPuhMessage.post to notification return false"
                            )
                            if (ScreenUtils.isNotificationEnabled(context)) {
                                CommonLog.i(
                                    TAG,
                                    "processPuhMessage.delegate check failed, and notification is enabled"
                                )
                                return false
                            } else {
                                CommonLog.i(
                                    TAG,
                                    "processPuhMessage.delegate check failed, and notification is disabled"
                                )
                            }
                        } else {
                            CommonLog.i(TAG, "processPuhMessage.posted to notification")
                        }
                    }
                    // The badge is set to 1 or 0 depending on showBadge, with force set to true,
                    // and only when the server switch show_badge_at_launcher is on, with true
                    // passed as its default.
                    if (ServerConfigManager.getInstance(context)
                            .isConfigEnabled("show_badge_at_launcher", true)
                    ) {
                        PushConfigManager.setCurrentBadgeCount(
                            context, if (msg.showBadge()) 1 else 0,
                            true
                        )
                    }
                    try {
                        // Missing metaData returns false before saving, after the badge may
                        // already have been changed; an exception from the save is logged and also
                        // gives false.
                        PushConfigManager.savePushData(
                            msg.metaData?.toJsonString() ?: return false,
                            msg.globalId,
                            msg.appPushStyle
                        )
                        return true
                    } catch (e: Exception) {
                        CommonLog.i(TAG, "PushConfigManager.savePushData#Exception:$e")
                        return false
                    }
                }
            }
        }
        return false
    }

    override fun rule(): String {
        return "video_rule_app_push"
    }
}
