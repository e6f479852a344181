/*
 * Handles recall pushes whose content is a comma-separated list of globalIds, and lets other
 * strategies ask whether a message was recalled. For each id it cancels the notification tagged
 * with that id, deletes the stored message, clears matching saved push data and records a recall
 * statistic. The ids are merged into a set kept in PushConfigManager.mcsPref together with an
 * update timestamp. AppPushStrategy calls isInRecallList before showing a message, and the set is
 * treated as stale seven days after its last update.
 */
package com.heytap.yoli.push.strategy.imp

import android.app.NotificationManager
import android.content.Context
import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.bean.VideoPushMessage
import com.heytap.mid_kit.common.network.repo.PushMessageRepo
import com.heytap.mid_kit.common.utils.StringUtils
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.push.PushStateEntity
import com.heytap.yoli.push.PushStatistics
import com.heytap.yoli.push.strategy.PushConfigManager
import com.heytap.yoli.push.strategy.PushStrategy
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

private const val TAG = "Push-ReCallStrategy"

/**
 * 撤回推送
 */
object RecallStrategy : PushStrategy {

    /**
     * globalId列表的持久化Key
     */
    private const val recallIdsKey = "recall_ids"

    /**
     * globalId列表的更新时间戳的持久化Key
     */
    private const val recallIdsTimestampKey = "recall_ids_timestamp"

    override fun processPuhMessage(msg: VideoPushMessage): Boolean {
        if (StringUtils.isEmpty(msg.content)) return false
        CommonLog.i(TAG, "recallMsg content:" + msg.content)
        // Entries are not trimmed, so content "a, b" gives the ids "a" and " b".
        msg.content?.split(",")?.let {  ids ->
            if (ids.isEmpty()) return false
            // Cancelling, database deletes and saving the merged set all run on Schedulers.single();
            // true is returned before they finish.
            Single.just(ids).map { newList ->
                doProcessAsync(newList, msg)
            }.subscribeOn(Schedulers.single())
                .doOnSuccess { ids ->
                    if (!ids.isNullOrEmpty()) {
                        // A null result (no context or NotificationManager) or an empty set saves
                        // nothing. Otherwise the whole merged set replaces the stored one and the
                        // timestamp is reset, so the seven days restart at every recall.
                        PushConfigManager.mcsPref.edit()
                            .putStringSet(recallIdsKey, ids)
                            .putLong(recallIdsTimestampKey, System.currentTimeMillis())
                            .apply()
                        CommonLog.i(TAG, "recallMsg ids update:" + ids.toString())
                    }
                }.observeOn(AndroidSchedulers.mainThread()).subscribe()

            return true
        }
        return false
    }

    private fun doProcessAsync(ids: List<String>, msg: VideoPushMessage): HashSet<String>? {
        AppContextHolder.getInstance().appContext?.let {
            (it.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.let { notificationManager ->
                val recallIds = HashSet<String>()
                // An expired set is not carried over, so only the ids of this message survive and
                // overwrite the old set when saved.
                if (!isRecallIdsExpired()) {
                    PushConfigManager.mcsPref.getStringSet(recallIdsKey, null)?.let { lastRecallIds ->
                        recallIds.addAll(lastRecallIds)
                    }
                    CommonLog.i(TAG, "recallMsg ids last:" + recallIds.toString())
                }
                val db = PushMessageRepo()
                val currentMsg = PushConfigManager.getSavedPushData()
                ids.forEach { id ->
                    if (StringUtils.isNonEmpty(id)) {
                        recallIds.add(id)
                        // Only a notification posted with the globalId as tag and 0 as id is
                        // cancelled here.
                        notificationManager.cancel(id, 0)
                        val deletedMsg = db.deleteEntity(id)
                        // For the statistic the deleted database row is preferred, then the saved
                        // current push if its globalId matches, and the recall message itself as
                        // the last fallback.
                        val message = deletedMsg ?:if (currentMsg?.globalId == id) currentMsg else null
                        PushConfigManager.checkDeletePushData(id)
                        PushStatistics.statePushRecalled(
                            PushStateEntity.convertFromPushMessage(
                                message ?: msg
                            )
                        )
                        CommonLog.i(TAG, "recallMsg globalId:$id ${message?.content}")
                    }
                }
                return recallIds
            }
        }
        return null
    }

    /**
     * 判断当前Ids列表是否过期
     * @return true 已过期
     */
    private fun isRecallIdsExpired(): Boolean {
        val timestamp = PushConfigManager.mcsPref.getLong(recallIdsTimestampKey, 0)
        // No stored timestamp reads as 0 and counts as not expired.
        if (timestamp <= 0) return false
        // 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, inside Int range; a set saved at time T is
        // expired from T + 604,800,000 on.
        if (System.currentTimeMillis() - timestamp >= 7 * 24 * 60 * 60 * 1000) return true
        return false
    }

    /**
     * 判断传入的消息是否在撤回列表里
     * @return true 该消息不需要展示
     */
    internal fun isInRecallList(content: VideoPushMessage): Boolean {
        with(PushConfigManager.mcsPref) {
            val timestamp = getLong(recallIdsTimestampKey, 0)
            if (timestamp <= 0) {
                return false
            }
            if (isRecallIdsExpired()) {
                // Expiry found here removes both keys, so the next recall starts a fresh set.
                edit().remove(recallIdsKey).remove(recallIdsTimestampKey).apply()
                return false
            }
            return (getStringSet(recallIdsKey, null)?.contains(content.globalId) == true)
        }
    }

    override fun rule(): String {
        return "video_rule_recall_msg"
    }
}
