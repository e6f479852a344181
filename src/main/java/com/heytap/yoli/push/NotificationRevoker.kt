/*
 * Decides, before a new push message is shown, whether the tray already holds too many of this
 * app's notifications and, if so, either cancels one old notification to make room or withholds
 * the new one. revokeNotification reads the active notifications, splits them by the isolated
 * extra and hands the group that matches the incoming message to revokeIsolated or
 * revokeNonIsolated. Those pick a cancel candidate by occasion group, then by lowest level, then
 * by oldest post time, and weigh it against the incoming message's occasion and highestPriority. A
 * true result lets the caller go on, and every false result follows a WithHold discard report.
 * After a cancel, the cancelled message's stored record is loaded off the main thread and
 * MessageConsumer reports it as recalled.
 */
package com.heytap.yoli.push

import android.app.NotificationManager
import android.os.Build
import android.service.notification.StatusBarNotification
import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.bean.VideoPushMessage
import com.heytap.mid_kit.common.network.repo.PushMessageRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

object NotificationRevoker {
    /**
     * Reports a recall for a cancelled notification. When a loaded message arrives it reports the
     * full message, and when the value is null it reports only the push id it was built with.
     */
    class MessageConsumer<T>(private val pushId: String) : Consumer<Any> {
        fun handleMessage(message: VideoPushMessage?) {
            if (message != null) {
                PushStatReporter.reportRecall(PushStateEntity.convertFromPushMessage(message))
            } else {
                PushStatReporter.reportRecall(pushId)
            }
        }

        /**
         * The cast accepts a VideoPushMessage or null; any other value throws ClassCastException.
         */
        override fun accept(o: Any) {
            handleMessage(o as VideoPushMessage?)
        }
    }

    /**
     * Returns true when the new message may be shown, with an older notification cancelled first
     * if needed, and false when the new message is withheld.
     */
    @JvmStatic
    fun revokeNotification(
        notificationManager: NotificationManager?,
        future: VideoPushMessage
    ): Boolean {
        // activeNotifications needs API 23. Without it, or without a manager, nothing can be
        // counted, so the message is let through rather than blocked.
        if (notificationManager == null || Build.VERSION.SDK_INT < 23) {
            CommonLog.i("RevokeManager", "notify,bad args")
            return true
        }
        var notifications: List<StatusBarNotification>? = null
        try {
            // The platform call can throw NullPointerException. It is caught and treated like an
            // empty result, which lets the message through below.
            val arr = notificationManager.activeNotifications
            notifications = arr?.asList()
        } catch (e: NullPointerException) {
            CommonLog.w("RevokeManager", "Android NotificationManager getActiveNotifications NPE")
        }
        // With fewer than three active notifications in total no group can be full, since each
        // branch below needs at least three in its own group.
        if (notifications == null || notifications.size < 3) {
            CommonLog.i("RevokeManager", "notify,haven't beyond the limit")
            return true
        }
        // Entries whose extras hold push_key_extra_isolated equal to 1 form their own group. A
        // missing key reads as 0 and lands in the normal group, and the two groups are limited
        // separately.
        val (isolatedNotifications, normalNotifications) = notifications.partition {
            it.notification.extras.getInt("push_key_extra_isolated") == 1
        }
        // Only the group the incoming message belongs to counts. For example, 3 isolated and 1
        // normal with future.isolated 0 falls through and returns true. A future.isolated value
        // other than 0 or 1 never reaches either branch.
        if (isolatedNotifications.size >= 3 && future.isolated == 1) {
            return revokeIsolated(notificationManager, future, isolatedNotifications)
        }
        if (normalNotifications.size >= 3 && future.isolated == 0) {
            return revokeNonIsolated(notificationManager, future, normalNotifications)
        }
        CommonLog.i("RevokeManager", "revoked for notify")
        return true
    }

    /**
     * Handles a full isolated group: it either cancels one isolated notification or withholds the
     * incoming message.
     */
    @JvmStatic
    private fun revokeIsolated(
        notificationManager: NotificationManager,
        future: VideoPushMessage,
        notifications: List<StatusBarNotification>
    ): Boolean {
        // Notifications with the YONGHUGERENXINXI occasion are kept apart and become cancel
        // candidates only when no other kind is present.
        val pickOfA = notifications.filter { notificationItem: StatusBarNotification ->
            val occasion = notificationItem.notification.extras.getInt("push_key_extra_occasion")
            occasion == Occasion.YONGHUGERENXINXI.v
        }
        val others = notifications.filter { notificationItem: StatusBarNotification ->
            val occasion = notificationItem.notification.extras.getInt("push_key_extra_occasion")
            occasion != Occasion.YONGHUGERENXINXI.v
        }
        // Three or more YONGHUGERENXINXI entries fill the group. The incoming message is then
        // withheld unless its occasion equals 3, in which case it goes on to the candidate search
        // below.
        if (pickOfA.size >= 3 && future.occasion != 3) {
            PushStatReporter.reportDiscard(
                PushStateEntity.convertFromPushMessage(future),
                DiscardReason.WithHold
            )
            CommonLog.i("RevokeManager", "[isolated=1]dropped all,here are tree occasion=3")
            return false
        }
        var top: StatusBarNotification? = null
        // Candidate order is YUNYINGSUANFA entries first, then any other non-YONGHUGERENXINXI
        // entry.
        if (others.isNotEmpty()) {
            val others3 = others.filter { notificationItem: StatusBarNotification ->
                val occasion = notificationItem.notification.extras.getInt("push_key_extra_occasion")
                occasion == Occasion.YUNYINGSUANFA.v
            }
            val others2 = others.filter { notificationItem: StatusBarNotification ->
                val occasion = notificationItem.notification.extras.getInt("push_key_extra_occasion")
                occasion != Occasion.YUNYINGSUANFA.v
            }
            if (others3.isNotEmpty()) {
                top = if (others3.size > 1) {
                    var max: StatusBarNotification? = null
                    // Whatever its name suggests, max ends up holding the entry with the lowest
                    // push_key_extra_level, and ties go to the earlier `when`. For example, levels
                    // 2, 1, 1 posted at 50, 40, 30 pick the last one.
                    for (n in others3) {
                        if (max == null || n.notification.extras.getInt("push_key_extra_level") <
                            max.notification.extras.getInt("push_key_extra_level") ||
                            (
                                n.notification.extras.getInt("push_key_extra_level") ==
                                    max.notification.extras.getInt("push_key_extra_level") &&
                                    n.notification.`when` < max.notification.`when`
                                )
                        ) {
                            max = n
                        }
                    }
                    max
                } else {
                    others3[0]
                }
            } else if (others2.isNotEmpty()) {
                top = if (others2.size > 1) {
                    var max: StatusBarNotification? = null
                    for (n in others2) {
                        if (max == null || n.notification.extras.getInt("push_key_extra_level") <
                            max.notification.extras.getInt("push_key_extra_level") ||
                            (
                                n.notification.extras.getInt("push_key_extra_level") ==
                                    max.notification.extras.getInt("push_key_extra_level") &&
                                    n.notification.`when` < max.notification.`when`
                                )
                        ) {
                            max = n
                        }
                    }
                    max
                } else {
                    others2[0]
                }
            }
        } else if (pickOfA.isNotEmpty()) {
            // Reached only when every entry is YONGHUGERENXINXI, and it uses the same
            // lowest-level, earliest-`when` rule.
            var max: StatusBarNotification? = null
            for (n in pickOfA) {
                if (max == null || n.notification.extras.getInt("push_key_extra_level") <
                    max.notification.extras.getInt("push_key_extra_level") ||
                    (
                        n.notification.extras.getInt("push_key_extra_level") ==
                            max.notification.extras.getInt("push_key_extra_level") &&
                            n.notification.`when` < max.notification.`when`
                        )
                ) {
                    max = n
                }
            }
            top = max
        }
        if (top != null) {
            val occasion = top.notification.extras.getInt("push_key_extra_occasion")
            val level = top.notification.extras.getInt("push_key_extra_level")
            // The old notification gives way in three cases: both occasions are HUODONG or
            // YUNYINGRENGONG and its level is at most future.highestPriority; its occasion number
            // is lower than the future's; or the occasions match and its level is at most
            // future.highestPriority. For example, a candidate with occasion 2 and level 5 against
            // a future with occasion 4 is cancelled whatever the levels.
            if (((occasion == Occasion.HUODONG.v || occasion == Occasion.YUNYINGRENGONG.v) && (
                    future.occasion == Occasion.HUODONG.v || future.occasion == Occasion.YUNYINGRENGONG.v
                    ) && level <= future.highestPriority) || occasion < future.occasion ||
                (occasion == future.occasion && level <= future.highestPriority)
            ) {
                // The slot is freed before the push id is read, so the method returns true even if
                // no recall can be reported.
                notificationManager.cancel(top.tag, top.id)
                // getString gives null when the key is missing, and that ends the method with true
                // after the cancel, as an empty id does on the next check.
                val revokePushId = top.notification.extras.getString("push_key_extra_pushid") ?: return true
                if (revokePushId.isEmpty()) {
                    return true
                }
                // The record is looked up on the IO scheduler and the recall is reported on the
                // main thread. A failed lookup is only logged and does not change the returned
                // true.
                PushMessageRepo().getEntity(revokePushId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess(MessageConsumer<VideoPushMessage>(revokePushId))
                    .subscribe({ }, { CommonLog.w("RevokeManager", "load revoked push failed") })
                return true
            }
            // The candidate outranks the incoming message, so nothing is cancelled and the new
            // message is withheld instead.
            PushStatReporter.reportDiscard(
                PushStateEntity.convertFromPushMessage(future),
                DiscardReason.WithHold
            )
            CommonLog.i(
                "RevokeManager", "[isolated=1]future dropped because of low occasion&priority"
            )
            return false
        }
        // Reached only when no candidate was found, in which case the message is let through.
        return true
    }

    /**
     * Uses the same candidate choice and give-way test as revokeIsolated, but the YONGHUGERENXINXI
     * count decides first. Four or more lets the message through untouched, exactly three admits
     * only another YONGHUGERENXINXI message, and fewer goes on to a candidate search.
     */
    @JvmStatic
    private fun revokeNonIsolated(
        notificationManager: NotificationManager,
        future: VideoPushMessage,
        notifications: List<StatusBarNotification>
    ): Boolean {
        val pickOfA = notifications.filter { notificationItem: StatusBarNotification ->
            val occasion = notificationItem.notification.extras.getInt("push_key_extra_occasion")
            occasion == Occasion.YONGHUGERENXINXI.v
        }
        val others = notifications.filter { notificationItem: StatusBarNotification ->
            val occasion = notificationItem.notification.extras.getInt("push_key_extra_occasion")
            occasion != Occasion.YONGHUGERENXINXI.v
        }
        // With four or more such entries this branch only logs and falls through to return true,
        // so nothing is cancelled and nothing is withheld.
        if (pickOfA.size >= 4) {
            CommonLog.i("RevokeManager", "[isolated=0]notify,occasion=3 stays over 4 counts")
        } else if (pickOfA.size == 3) {
            CommonLog.i(
                "RevokeManager", "[isolated=0]future:" + future.occasion + ",occasion=3 is holding on 3 counts"
            )
            // A YONGHUGERENXINXI message is admitted without cancelling anything, even though the
            // group is already full.
            if (future.occasion == Occasion.YONGHUGERENXINXI.v) {
                return true
            }
            PushStatReporter.reportDiscard(
                PushStateEntity.convertFromPushMessage(future),
                DiscardReason.WithHold
            )
            return false
        } else {
            // On this path YONGHUGERENXINXI entries are never candidates; only YUNYINGSUANFA
            // entries, then other occasions, are considered.
            if (others.isNotEmpty()) {
                val others3 = others.filter {
                    it.notification.extras.getInt("push_key_extra_occasion") == Occasion.YUNYINGSUANFA.v
                }
                val others2 = others.filter {
                    it.notification.extras.getInt("push_key_extra_occasion") != Occasion.YUNYINGSUANFA.v
                }
                var top: StatusBarNotification? = null
                if (others3.isNotEmpty()) {
                    top = if (others3.size > 1) {
                        var max: StatusBarNotification? = null
                        // The lowest level wins and an earlier `when` breaks ties, as in
                        // revokeIsolated.
                        for (n in others3) {
                            if (max == null || n.notification.extras.getInt("push_key_extra_level") <
                                max.notification.extras.getInt("push_key_extra_level") ||
                                (
                                    n.notification.extras.getInt("push_key_extra_level") ==
                                        max.notification.extras.getInt("push_key_extra_level") &&
                                        n.notification.`when` < max.notification.`when`
                                    )
                            ) {
                                max = n
                            }
                        }
                        max
                    } else {
                        others3[0]
                    }
                } else if (others2.isNotEmpty()) {
                    top = if (others2.size > 1) {
                        var max: StatusBarNotification? = null
                        for (n in others2) {
                            if (max == null || n.notification.extras.getInt("push_key_extra_level") <
                                max.notification.extras.getInt("push_key_extra_level") ||
                                (
                                    n.notification.extras.getInt("push_key_extra_level") ==
                                        max.notification.extras.getInt("push_key_extra_level") &&
                                        n.notification.`when` < max.notification.`when`
                                    )
                            ) {
                                max = n
                            }
                        }
                        max
                    } else {
                        others2[0]
                    }
                }
                if (top != null) {
                    val occasion = top.notification.extras.getInt("push_key_extra_occasion")
                    val level = top.notification.extras.getInt("push_key_extra_level")
                    // This is the same give-way test as in revokeIsolated: a lower occasion number
                    // on the candidate, or a level within future.highestPriority under a matching
                    // occasion rule, cancels it.
                    if (((occasion == Occasion.HUODONG.v || occasion == Occasion.YUNYINGRENGONG.v) && (
                            future.occasion == Occasion.HUODONG.v || future.occasion == Occasion.YUNYINGRENGONG.v
                            ) && level <= future.highestPriority) || occasion < future.occasion ||
                        (occasion == future.occasion && level <= future.highestPriority)
                    ) {
                        // A missing or empty push id is caught by the single isNullOrEmpty check.
                        // Both cases return true after the cancel, with no recall reported.
                        notificationManager.cancel(top.tag, top.id)
                        val revokePushId = top.notification.extras.getString("push_key_extra_pushid")
                        if (revokePushId.isNullOrEmpty()) {
                            return true
                        }
                        PushMessageRepo().getEntity(revokePushId).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSuccess(MessageConsumer<VideoPushMessage>(revokePushId))
                            .subscribe({ }, { CommonLog.w("RevokeManager", "load revoked push failed") })
                        return true
                    }
                    // The candidate outranks the incoming message, so the message is reported as
                    // WithHold and false is returned.
                    PushStatReporter.reportDiscard(
                        PushStateEntity.convertFromPushMessage(future), DiscardReason.WithHold
                    )
                    CommonLog.i("RevokeManager", "[isolated=0]future dropped because of low occasion")
                    return false
                }
            }
        }
        return true
    }

    /**
     * Folds the list into its entry with the lowest push_key_extra_level, keeping the earlier
     * `when` on ties and the first entry when both match. An empty list gives null, and the pick
     * matches the inline loops in both revoke methods.
     */
    @JvmStatic
    private fun findTopNotification(notifications: List<StatusBarNotification>): StatusBarNotification? {
        // 遍历，寻找需要移除的推送信息
        return notifications.fold(null as? StatusBarNotification) { acc: StatusBarNotification?, notificationItem: StatusBarNotification ->
            if (acc == null) {
                return@fold notificationItem
            }
            val level = notificationItem.notification.extras.getInt("push_key_extra_level")
            val deprecatedLevel = acc.notification.extras.getInt("push_key_extra_level")
            if (level < deprecatedLevel) {
                return@fold notificationItem
            }
            if (level == deprecatedLevel && notificationItem.notification.`when` < acc.notification.`when`) {
                return@fold notificationItem
            }
            acc
        }
    }

    /**
     * Holds the same give-way test written inline in both revoke methods. It is true when the
     * given notification should be cancelled to make room for future.
     */
    @JvmStatic
    private fun isRevocable(
        notificationItem: StatusBarNotification?,
        future: VideoPushMessage
    ): Boolean {
        val occasion: Int = notificationItem?.notification!!.extras!!.getInt("push_key_extra_occasion")
        val level = notificationItem?.notification!!.extras!!.getInt("push_key_extra_level")

        return (
            ((occasion == Occasion.HUODONG.v || occasion == Occasion.YUNYINGRENGONG.v) && (
                future.occasion == Occasion.HUODONG.v || future.occasion == Occasion.YUNYINGRENGONG.v
                ) && level <= future.highestPriority) || occasion < future.occasion ||
                (occasion == future.occasion && level <= future.highestPriority)
            )
    }

    @JvmStatic
    private fun loadPushMessage(revokePushId: String) {
        PushMessageRepo()
            .getEntity(revokePushId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(MessageConsumer<VideoPushMessage>(revokePushId))
    }
}
