/*
 * Decides whether a new push message may be shown next to the notifications already active,
 * cancelling one active notification to make room when the message outranks it. revoke splits the
 * active notifications into isolated and fold groups by an extra, then routes to doIsolatedType or
 * doDefaultType according to the message's own isolated flag. Each path sorts its candidates so
 * that index 0 is the one passed to compareToFuture, which chooses between cancelling that
 * notification and recording the message as withheld. The result is false only after the message
 * has been recorded as withheld, and a cancelled notification with a push id starts an
 * asynchronous revoke report.
 */
package com.heytap.yoli.push

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.os.Build
import android.service.notification.StatusBarNotification
import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.bean.VideoPushMessage
import com.heytap.mid_kit.common.network.repo.PushMessageRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Collections

object PushRevokeManager {
    /**
     * 主要落实两套规则
     *
     * 1. 当发送消息是孤独消息的时候,不会占据到现有的消息量,最多占据一条现有的孤独消息;
     * 2. 当发送的消息不是孤独消息的时候,如果占据后会达到上线,则比较最低等级的消息.
     */
    @JvmStatic
    fun revoke(notifyManager: NotificationManager?, future: VideoPushMessage): Boolean {
        // A missing manager lets the message through unchecked.
        if (null == notifyManager) {
            CommonLog.i(RevokeConstants.TAG, "notify,bad args")
            return true
        }
        // 系统版本为23以上的大环境下才执行
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            var activeNotifications: List<StatusBarNotification>? = null
            // If reading active notifications throws a NullPointerException, the list stays null
            // and the check below treats it as under the limit.
            try {
                activeNotifications = notifyManager.activeNotifications?.asList()
            } catch (ignored: NullPointerException) {
                CommonLog.w(RevokeConstants.TAG, "Android NotificationManager getActiveNotifications NPE")
            }

            // 撤销的前提条件为已激活的通知大于等于三条
            if (null == activeNotifications || activeNotifications.size < RevokeConstants.MAX_COUNT) {
                // With fewer than MAX_COUNT (3) active notifications, nothing is revoked.
                CommonLog.i(RevokeConstants.TAG, "notify,haven't beyond the limit")
                return true
            }

            // An isolated extra of exactly 1 marks a notification as isolated; any other value,
            // including a missing extra read as 0, puts it in the fold group.
            val isolatedNotifications: MutableList<StatusBarNotification> = ArrayList()
            val foldNotifications: MutableList<StatusBarNotification> = ArrayList()
            activeNotifications.forEach { notification ->
                val isolated = notification.notification.extras
                    .getInt("push_key_extra_isolated")
                if (isolated == 1) {
                    isolatedNotifications.add(notification)
                } else {
                    foldNotifications.add(notification)
                }
            }

            // A revoke is considered only when the group matching the new message's isolated flag
            // already holds at least 3. For example, 3 isolated and 1 fold active with a fold
            // future (isolated 0) falls through and returns true, and so does an isolated value
            // other than 0 or 1.
            if (isolatedNotifications.size >= RevokeConstants.MAX_COUNT
                && future.isolated == 1
            ) {
                return doIsolatedType(notifyManager, future, isolatedNotifications)
            } else if (foldNotifications.size >= RevokeConstants.MAX_COUNT
                && future.isolated == 0
            ) {
                return doDefaultType(notifyManager, future, foldNotifications)
            }
            CommonLog.i(RevokeConstants.TAG, "revoked for notify")
            return true
        } else {
            // 系统版本过低
            CommonLog.i(RevokeConstants.TAG, "notify,bad args")
            return true
        }
    }

    @JvmStatic
    private fun doIsolatedType(
        notifyManager: NotificationManager,
        future: VideoPushMessage,
        isolatedNotifications: MutableList<StatusBarNotification>,
    ): Boolean {
        // 这里我们要针对孤立的Notification, 取决于三个层次的排序,时间->等级->爆点类型
        sortNotifications(isolatedNotifications)
        // The list holds at least 3 entries, so index 0 exists; after sorting, it is the weakest
        // candidate for replacement.
        val first = isolatedNotifications[0]
        val flag = compareToFuture(first, future)
        if (flag) {
            cancelNotification(notifyManager, first)
        } else {
            PushStatistics.statePushDeliveredButNotShow(
                PushStateEntity.convertFromPushMessage(future), DiscardReason.WithHold
            )
            CommonLog.i(RevokeConstants.TAG, "[isolated=0]future dropped because of low occasion")
        }
        return flag
    }

    @JvmStatic
    private fun doDefaultType(
        notifyManager: NotificationManager,
        future: VideoPushMessage,
        foldNotifications: MutableList<StatusBarNotification>,
    ): Boolean {
        // folding
        // 当非孤立通知数超过上限的时候,就直接进行放行
        // 否则,进入特殊处理环节
        if (foldNotifications.size >= RevokeConstants.MAX_FOLD_COUNT) {
            // revoke calls this only with at least 3 fold notifications, so the handling below
            // runs for exactly 3; with 4 or more, the message goes through and nothing is
            // cancelled.
            return true
        }
        val specialNotifications: MutableList<StatusBarNotification> = ArrayList()
        val notSpecialNotifications: MutableList<StatusBarNotification> = ArrayList()
        foldNotifications.forEach { notification ->
            val occasion = notification.notification.extras
                .getInt("push_key_extra_occasion")
            if (occasion == Occasion.YONGHUGERENXINXI.v) {
                specialNotifications.add(notification)
            } else {
                notSpecialNotifications.add(notification)
            }
        }
        // 用户个人信息类通知已占满三条时,非该类的新消息不再展示
        if (specialNotifications.size == RevokeConstants.MAX_COUNT) {
            // With exactly 3 fold notifications, every one carries that occasion here: a future
            // with the same occasion is shown without cancelling anything, and any other future is
            // withheld.
            CommonLog
                .i(
                    RevokeConstants.TAG,
                    "[isolated=0]future:${future.occasion},occasion=3 is holding on 3 counts"
                )
            return if (future.occasion != Occasion.YONGHUGERENXINXI.v) {
                PushStatistics.statePushDeliveredButNotShow(
                    PushStateEntity.convertFromPushMessage(future), DiscardReason.WithHold
                )
                false
            } else {
                true
            }
        } else {
            sortNotifications(notSpecialNotifications)
            // Fewer than 3 of the 3 are special on this branch, so this list is never empty.
            val first = notSpecialNotifications[0]
            val flag = compareToFuture(first, future)
            if (flag) {
                cancelNotification(notifyManager, first)
            } else {
                PushStatistics.statePushDeliveredButNotShow(
                    PushStateEntity.convertFromPushMessage(future), DiscardReason.WithHold
                )
                CommonLog
                    .i(RevokeConstants.TAG, "[isolated=0]future dropped because of low occasion")
            }
            return flag
        }
    }

    /**
     * 根据给定的条件进行排序,他的规则是:
     *
     * 1. 先按照时间进行排序;
     * 2. 再按照爆点的等第进行排序;
     * 3. 再按照爆点类型进行排序
     */
    private fun sortNotifications(isolatedNotifications: MutableList<StatusBarNotification>) {
        // Each Collections.sort is stable, so the last sort dominates: the result is ascending
        // occasion, then ascending level, then newest first, because TimeComparator sorts
        // descending.
        Collections.sort(isolatedNotifications, TimeComparator.byTime)
        Collections.sort(isolatedNotifications, LevelComparator.byLevel)
        Collections.sort(isolatedNotifications, OccasionComparator.byOccasion)
    }

    /**
     * 已有通知的爆点不高于待发送消息的爆点加权重(相等时再比较等级)时返回true,
     * 即允许用待发送消息替换该通知.
     */
    private fun compareToFuture(
        statusBarNotification: StatusBarNotification,
        future: VideoPushMessage,
    ): Boolean {
        val occasion = statusBarNotification.notification.extras
            .getInt("push_key_extra_occasion")
        val level = statusBarNotification.notification.extras
            .getInt("push_key_extra_level")
        // For example, an existing occasion 2 and level 3 against a future occasion 1 with weight
        // 1 gives compareOccasion 2; the occasions tie, so the result is whether 3 <=
        // highestPriority.
        val compareOccasion = future.occasion + future.weightValue
        return (occasion <= compareOccasion
                && (occasion != compareOccasion || level <= future.highestPriority))
    }

    /**
     * 通过通知管理器对StatusBarNotification移除,并上报撤销状态
     */
    private fun cancelNotification(
        notifyManager: NotificationManager,
        old: StatusBarNotification,
    ) {
        // The cancel uses the posted tag and id, so that exact notification is removed.
        notifyManager.cancel(old.tag, old.id)
        val pushId = old
            .notification
            .extras
            .getString("push_key_extra_pushid")
        // A revoke report is sent only for notifications that carry a non-empty push id.
        if (null != pushId && pushId.isNotEmpty()) {
            stateReport(pushId)
        }
    }

    @SuppressLint("CheckResult")
    @JvmStatic
    private fun stateReport(pushId: String) {
        // Fetches the stored message for the push id on the io scheduler and passes it to
        // RevokeConsumer on the main thread; the subscription is not kept, so this method returns
        // before the lookup finishes.
        PushMessageRepo()
            .getEntity(pushId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(RevokeConsumer(pushId))
            .subscribe()
    }
}
