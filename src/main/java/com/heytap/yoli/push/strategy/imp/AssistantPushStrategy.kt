/*
 * Stores an assistant push in the local message repository. Once the insert succeeds, it raises
 * the stored assistant message count, resets the deal stage, updates the launcher badge and, when
 * the main process is alive, broadcasts the new count. Stale messages are refused up front by
 * comparing expiredTime with the current time.
 */
package com.heytap.yoli.push.strategy.imp

import android.annotation.SuppressLint
import android.content.Intent
import android.util.Log
import com.heytap.mid_kit.common.bean.VideoPushMessage
import com.heytap.mid_kit.common.live.AppPrefs
import com.heytap.mid_kit.common.network.repo.PushMessageRepo
import com.heytap.mid_kit.common.utils.ProcessUtils
import com.heytap.yoli.App
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.push.strategy.PushConfigManager
import com.heytap.yoli.push.strategy.PushStrategy

/**
 * 秘书下推消息推送策略
 *
 * 处理流程：
 *  1.判断消息是否过期（expireTime）,如果过期直接抛弃
 *  2.持久化消息到数据库
 *  3.更新AppPrefs中的assistantMsgCount
 *  4.更新桌面角标
 *  5.if(进程存活) 更新UI
 *
 */
object AssistantPushStrategy : PushStrategy {

    const val TAG = "AssistantPushStrategy"

    /**
     * The Disposable from subscribe is discarded, which the suppression covers; the insert result
     * arrives in the callback, not in the return value.
     */
    @SuppressLint("CheckResult")
    override fun processPuhMessage(msg: VideoPushMessage): Boolean {
        AppContextHolder.getInstance().appContext.let { context ->
            (context as? App)?.run {
                //1.判断过期
                if (System.currentTimeMillis() > msg.expiredTime) {
                    // expiredTime is compared directly with System.currentTimeMillis(), so it must
                    // be in epoch milliseconds for this check to hold.
                    return false
                }

                //2.持久化消息
                PushMessageRepo().insert(msg).subscribe { success ->
                    if (success) {
                        //插入成功
                        val count = AppPrefs.getAssistantMsgCount() + 1
                        //3.更新counter
                        AppPrefs.putAssistantMsgCount(count, true)
                        //4.重置消息处理阶段
                        AppPrefs.putAssistantMsgDealStage(0)
                        //5.更新桌面角标
                        PushConfigManager.setCurrentBadgeCount(
                            context,
                            count,
                            force = false,
                            isAssistant = true
                        )

                        // Example: a stored count of 2 becomes 3, which is saved, used as the
                        // badge number and, if the main process is alive, sent as KEY_MSG_COUNT.
                        if (ProcessUtils.isMainProcessAlive(AppContextHolder.getInstance().appContext)) {
                            AppContextHolder.getInstance().appContext.sendBroadcast(
                                Intent("ACTION_RECEIVE_ASSISTANT_MSG").apply {
                                    putExtra("KEY_MSG_COUNT", count)
                                }
                            )
                        }
                    } else {
                        //插入失败
                        Log.w(TAG, "receive assistant msg ,but insert to db fail")
                    }
                }
                // true is returned as soon as the insert is subscribed, whatever its outcome; a
                // failed insert is only logged.
                return true
            }
        }
        return false
    }

    override fun rule(): String {
        return "video_rule_app_push"
    }
}
