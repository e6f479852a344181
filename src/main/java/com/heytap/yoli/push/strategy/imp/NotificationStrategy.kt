/*
 * Turns incoming video push messages into system notifications after a series of drop checks.
 * processPuhMessage filters each message (recall list, notifications disabled, expiry, and for
 * non-important messages a minimum gap, a daily cap and quiet hours). It then hands the message to
 * PushResourceLoader, which calls back into onFetchSuccess. onFetchSuccess rechecks the recall
 * list, picks a visual style from the message and the device, wires click and delete intents, tags
 * the notification with extras and posts it under the message's globalId. A single channel and the
 * cached NotificationManager are set up once, when the object is first used.
 */
package com.heytap.yoli.push.strategy.imp

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.heytap.browser.common.log.CommonLog
import com.heytap.browser.tools.SystemFeature
import com.heytap.browser.tools.util.DeviceUtil
import com.heytap.live.common_business.deeplink.LiveMCSBridgeActivity
import com.heytap.mid_kit.common.bean.PushConstants
import com.heytap.mid_kit.common.bean.VideoPushMessage
import com.heytap.mid_kit.common.config.ServerConfigManager
import com.heytap.mid_kit.common.utils.ScreenUtils
import com.heytap.yoli.R
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.push.DiscardReason
import com.heytap.yoli.push.MCSBridgeActivity
import com.heytap.yoli.push.PushDeleteDelegateReceiver
import com.heytap.yoli.push.PushResourceLoader
import com.heytap.yoli.push.PushRevokeManager
import com.heytap.yoli.push.PushStatistics
import com.heytap.yoli.push.PushStateEntity
import com.heytap.yoli.push.image.impl.PushImageLoader
import com.heytap.yoli.push.strategy.PushConfigManager
import com.heytap.yoli.push.strategy.PushStrategy

/**
 * Singleton strategy; its init block runs once, on first access, so the channel and the badge
 * listener exist before any message is processed.
 */
internal object NotificationStrategy :
    PushStrategy {

    /**
     * Keys under which onFetchSuccess writes occasion, priority, isolation and push id into each
     * posted notification's extras bundle.
     */
    const val extraOccasionKey = "push_key_extra_occasion"
    const val extraLevelKey = "push_key_extra_level"
    const val extraIsolatedKey = "push_key_extra_isolated"
    const val extraPushIdKey = "push_key_extra_pushid"

    private const val videoChannelId = "video_channel_id"

    private const val pushTag = "push"

    /**
     * Filled lazily by getNotificationManager and then reused; it stays null only if the system
     * service lookup cannot be cast.
     */
    private var mNotificationManager: NotificationManager? = null
    /**
     * Stored by the two-argument processPuhMessage and kept across calls, so the one-argument
     * overload sees whatever value was set last.
     */
    private var notKillSelf = false

    //config key
    private const val showWhenKey = "push_notification_show_when"
    private const val autoExpandKey = "push_notification_auto_expand"
    const val showBadgeAtLauncherKey = "show_badge_at_launcher"
    private const val notificationPeriodKey = "push_notification_period"
    private const val maxCountOneDayKey = "push_max_count_one_day"
    private const val minHourReceivePushKey = "min_hour_receive_push"
    private const val maxHourReceivePushKey = "max_hour_receive_push"
    /**
     * Default quiet-hour bounds passed to PushConfigManager.isDNDPeriod when the server config has
     * no values for these keys.
     */
    private const val defaultMinHour = 6
    private const val defaultMaxHour = 24

    private val mContext: Context

    /**
     * The channel is created with IMPORTANCE_HIGH only on Android O and later, because channels do
     * not exist on older versions.
     */
    init {
        mContext = AppContextHolder.getInstance().appContext
        // 初始化通道
        getNotificationManager()?.let { notificationManager ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    videoChannelId,
                    mContext.resources.getString(R.string.push_channel_default),
                    NotificationManager.IMPORTANCE_HIGH
                )
                channel.description = "VideoPush"
                channel.enableVibration(true)
                channel.enableLights(true)
                notificationManager.createNotificationChannel(channel)
            }
        }

        val config = ServerConfigManager.getInstance(mContext)
        // Whenever a config update touches the badge key and leaves it disabled, the stored badge
        // count is reset to 0.
        config.registerConfigChangedListener { changedKeys, serverConfigManager ->
            if (changedKeys.contains(showBadgeAtLauncherKey) && !serverConfigManager.isConfigEnabled(
                    showBadgeAtLauncherKey,
                    false
                )
            ) {
                PushConfigManager.setCurrentBadgeCount(mContext, 0)
            }
        }
        // Applies the same reset at startup, since the listener only fires on later changes.
        if (!config.isConfigEnabled(showBadgeAtLauncherKey, false)) {
            PushConfigManager.setCurrentBadgeCount(mContext, 0)
        }
    }

    /**
     * Caches the first successful lookup; callers use safe calls because a failed cast yields
     * null.
     */
    private fun getNotificationManager(): NotificationManager? {
        if (mNotificationManager == null) {
            mNotificationManager = mContext.getSystemService(Context.NOTIFICATION_SERVICE)
                    as? NotificationManager
        }
        return mNotificationManager
    }

    /**
     * Records notKillSelf and then runs the normal filtering path.
     */
    fun processPuhMessage(
        msg: VideoPushMessage,
        notKillSelf: Boolean
    ): Boolean {
        this.notKillSelf = notKillSelf
        return processPuhMessage(msg)
    }

    override fun rule(): String {
        return "video_rule_view_activity"
    }

    /**
     * Returns false when the message is dropped and true once resource loading has started, not
     * once a notification is shown. The checks run in a fixed order: recall list, system
     * notification switch, expiry, then the throttling rules that only non-important messages
     * face. Statistics are reported for recall, disabled notifications, timeout and the daily cap.
     * Gap and quiet-hour drops only log.
     */
    override fun processPuhMessage(msg: VideoPushMessage): Boolean {
        if (PushConstants.DEBUG) {
            CommonLog.v(TAG, "processPuhMessage:msg")
        }
        // Without an application context nothing can be loaded, so the message is rejected.
        val context = AppContextHolder.getInstance().appContext ?: return false

        if (RecallStrategy.isInRecallList(msg)) {
            PushStatistics.statePushRecalled(
                PushStateEntity.convertFromPushMessage(
                    msg
                )
            )
            CommonLog.i(TAG, "onReceiveMessage: msg is recalled.")
            return false
        }

        // usert systemNotification disable, return
        if (!ScreenUtils.isNotificationEnabled(context)) {
            CommonLog.i(TAG, "processPuhMessage.notification disabled")
            PushStatistics.statePushDeliveredButNotShow(
                PushStateEntity.convertFromPushMessage(msg),
                DiscardReason.EnterClosed
            )
            return false
        }
        if (PushConfigManager.isOutOfDatePush(msg.expiredTime)) {
            CommonLog.i(
                TAG,
                "push was out of date.expiredTime:${msg.expiredTime},current:${System.currentTimeMillis()}"
            )
            PushStatistics.statePushDeliveredButNotShow(
                PushStateEntity.convertFromPushMessage(msg),
                DiscardReason.TimeOut
            )
            return false
        }
        // 不是重要消息，check要不要限制
        if (msg.level != NotificationLevel.IMPORTANT.level) {
            val config = ServerConfigManager.getInstance(context)
            // check period
            val period = config.getIntValue(notificationPeriodKey, 60)
            if (!PushConfigManager.inValidGap(period)) {
                CommonLog.i(
                    TAG,
                    "processPuhMessage.return for invalid gap:${period}"
                )
                return false
            }
            val daypushcount =
                config.getIntValue(maxCountOneDayKey, 12)
            if (PushConfigManager.moreThanMaxCount(daypushcount)) {
                CommonLog.i(
                    TAG,
                    "processPuhMessage.return for moreThanMaxCount:${daypushcount}"
                )
                PushStatistics.statePushDeliveredButNotShow(
                    PushStateEntity.convertFromPushMessage(msg),
                    DiscardReason.ExcessValue
                )
                return false
            }
            // 免打扰时间段
            val minH =
                config.getIntValue(minHourReceivePushKey, defaultMinHour)
            val maxH =
                config.getIntValue(maxHourReceivePushKey, defaultMaxHour)
            if (PushConfigManager.isDNDPeriod(minH, maxH)) {
                CommonLog.i(
                    TAG,
                    "processPuhMessage.return for DND detected.minH:$minH maxH:$maxH"
                )
                return false
            }
        }
        // onFetchSuccess is passed as the callback; the loader receives the network-access flag
        // and forwards it, and that flag later decides whether custom styles are used.
        val loader = PushResourceLoader(context, msg, ::onFetchSuccess)
        loader.startLoadResource(PushImageLoader.getInstance(), PushConfigManager.canAccessNetwork())
        return true // 返回true表示成功解析进入流程
    }

    /**
     * Builds and posts the notification once resources are loaded; msg may now carry the bitmaps
     * the style branches read.
     */
    private fun onFetchSuccess(
        context: Context,
        msg: VideoPushMessage,
        canAccessNetwork: Boolean
    ) {
        val pushStateEntity = PushStateEntity.convertFromPushMessage(msg)
        // The recall list is checked again here, so a message recalled between processPuhMessage
        // and this callback is still not shown.
        if (RecallStrategy.isInRecallList(msg)) {
            PushStatistics.statePushRecalled(pushStateEntity)
            CommonLog.i(TAG, "onFetchSuccess: msg is recalled.")
            return
        }
        // Posting continues only when PushRevokeManager.revoke returns true for this message.
        if (!PushRevokeManager.revoke(getNotificationManager(), msg)) {
            return
        }
        val config = ServerConfigManager.getInstance(context)
        // Before O there is no channel, so the channel id passed to the builder is ignored there;
        // default sound, lights and vibration are enabled instead, and the vibrate pattern is then
        // set to an empty array.
        val builder: NotificationCompat.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder(context, videoChannelId)
        } else {
            val tmpBuilder = NotificationCompat.Builder(context, videoChannelId)
            tmpBuilder.setDefaults(Notification.DEFAULT_ALL)
            tmpBuilder.setVibrate(LongArray(0))
            tmpBuilder
        }
        builder.setShowWhen(config.isConfigEnabled(showWhenKey, true))
        // Messages flagged isolated == 1 get their own group keyed by globalId.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && msg.isolated == 1) {
            builder.setGroup(msg.globalId)
        }
        // Hours are converted to milliseconds with a Long factor, so the product cannot overflow
        // Int; for example, 2 hours gives 2 × 3,600,000 = 7,200,000 ms.
        builder.setTimeoutAfter(msg.timeoutHour * (60 * 60 * 1000L))
        builder.setPriority(msg.highestPriority)
        builder.setTicker(msg.title)

        // custom styles: ColorOS version code above 6, or ops brand above API 23
        val canDefineNotificationStyle: Boolean = if (SystemFeature.getCoOSVersionCode(context) > 6) {
            true
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M
            && DeviceUtil.isOpsBrand(context)
        ) {
            true
        } else {
            false
        }
        // Rich styles need both network access and a device that allows them; otherwise the plain
        // big-text layout is used.
        if (canAccessNetwork && canDefineNotificationStyle) {
            if (msg.style == NotificationStyle.SMALL_ICON_RIGHT_ICON.style) {
                // The large icon is used only if it was loaded and not recycled; otherwise the app
                // icon is set as the small icon.
                msg.bmpLargeIcon?.let {
                    if (!it.isRecycled) builder.setLargeIcon(
                        msg.bmpLargeIcon
                    ) else builder.setSmallIcon(R.drawable.app_icon)
                } ?: builder.setSmallIcon(R.drawable.app_icon)
                builder.setContentTitle(msg.title)
                builder.setContentText(msg.content)
                val bigTextStyle = NotificationCompat.BigTextStyle()
                bigTextStyle.setBigContentTitle(msg.title)
                builder.setStyle(bigTextStyle.bigText(msg.content))
            } else if (msg.style == NotificationStyle.LARGE_ICON_LEFT_ICON.style) {
                // DecoratedCustomViewStyle keeps the system header around the RemoteViews layout,
                // which shows the image on the left.
                builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                val remoteViews =
                    RemoteViews(context.packageName, R.layout.push_layout_larger_image_left)
                remoteViews.setImageViewBitmap(R.id.image, msg.bmpLargeIcon)
                remoteViews.setTextViewText(R.id.title, msg.title)
                remoteViews.setTextViewText(R.id.content, msg.content)
                builder.setCustomContentView(remoteViews)
            } else if (msg.style == NotificationStyle.LARGE_ICON_RIGHT_ICON.style) {
                // Same as the left layout, but the image sits on the right.
                builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                val remoteViews =
                    RemoteViews(context.packageName, R.layout.push_layout_larger_image_right)
                remoteViews.setImageViewBitmap(R.id.image, msg.bmpLargeIcon)
                remoteViews.setTextViewText(R.id.title, msg.title)
                remoteViews.setTextViewText(R.id.content, msg.content)
                builder.setCustomContentView(remoteViews)
            } else if (msg.style == NotificationStyle.BIG_IMAGE_ICON.style || msg.style == NotificationStyle.BIG_IMAGE_ICON_V21.style) {
                builder.setContentTitle(msg.title)
                builder.setContentText(msg.content)
                // With a usable big picture, bigLargeIcon(null) hides the large icon while
                // expanded. Without one, the notification falls back to expandable text.
                if (msg.bmpBigPicture != null && !msg.bmpBigPicture!!.isRecycled) {
                    builder.setLargeIcon(msg.bmpLargeIcon?.takeIf { !it.isRecycled })
                    val bigPictureStyle: NotificationCompat.BigPictureStyle = NotificationCompat.BigPictureStyle()
                        .bigPicture(msg.bmpBigPicture).bigLargeIcon(null)
                    builder.setStyle(bigPictureStyle)
                } else {
                    builder.setStyle(NotificationCompat.BigTextStyle().bigText(msg.content))
                }
            } else if (msg.style == NotificationStyle.EXPAND_IMAGE_ICON.style) {
                // This style reuses the large-icon bitmap as the expanded picture and falls back
                // to big text when that bitmap is missing or recycled.
                if (msg.bmpLargeIcon != null && !msg.bmpLargeIcon!!.isRecycled) {
                    val bigPicture = NotificationCompat.BigPictureStyle()
                    bigPicture.setBigContentTitle(msg.title)
                    bigPicture.bigPicture(msg.bmpLargeIcon)
                    builder.setStyle(bigPicture)
                } else {
                    val bigTextStyle = NotificationCompat.BigTextStyle()
                    bigTextStyle.setBigContentTitle(msg.title)
                    bigTextStyle.bigText(msg.content)
                    builder.setStyle(bigTextStyle)
                }
                builder.setContentTitle(msg.title)
                builder.setContentText(msg.content)
            } else {
                // Any style value not matched above, such as 1 or an unknown number, gets the
                // default text layout.
                buildDefaultNotification(builder, msg)
            }
        } else {
            buildDefaultNotification(builder, msg, canDefineNotificationStyle)
        }
        // A message's own nonzero requestCode is used; otherwise uptime in milliseconds, truncated
        // to Int, gives a code that differs between posts. With FLAG_UPDATE_CURRENT, an equal code
        // and matching intent would overwrite the extras of an earlier pending intent.
        val requestCode = if ((msg.requestCode != 0)) {
            msg.requestCode
        } else {
            SystemClock.uptimeMillis().toInt()
        }

        // PendingIntent
        val notifyClickIntent: PendingIntent
        // Messages from the "live" service open LiveMCSBridgeActivity with only the url. Every
        // other message passes the whole message to MCSBridgeActivity as "pushData".
        if ("live" == msg.originService) {
            val mcsIntent = Intent(context, LiveMCSBridgeActivity::class.java)
            mcsIntent.putExtra("url", msg.url)
            mcsIntent.putExtra("from_app_push", true)
            notifyClickIntent = PendingIntent.getActivity(
                context,
                requestCode,
                mcsIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            val mcsIntent = Intent(context, MCSBridgeActivity::class.java)
            mcsIntent.putExtra("pushData", msg)
            mcsIntent.putExtra("from_app_push", true)
            notifyClickIntent = PendingIntent.getActivity(
                context,
                requestCode,
                mcsIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        val deletePendintIntent: PendingIntent?
        val releaseKey = msg.taskID?.hashCode() ?: requestCode
        val cancelIntent = Intent(context, PushDeleteDelegateReceiver::class.java)
        cancelIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        cancelIntent.putExtra("pushData", msg)
        deletePendintIntent = PendingIntent.getBroadcast(
            context,
            releaseKey,
            cancelIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        //------------------------------------------------------------------------------------------
        //* set AutoCancel(true)
        //* set Intent
        //* set DeleteIntent
        //* set Small Icon ,for >= android6.0
        builder.setContentIntent(notifyClickIntent)
        builder.setAutoCancel(true)
        builder.setDeleteIntent(deletePendintIntent)
        // From M on, the small icon is set on the builder here. Below M it is set on the built
        // notification's icon field further down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setSmallIcon(R.drawable.app_icon)
        }

        val notification = builder.build()

        // Occasion is stored as a sum; for example, occasion 3 and weightValue 2 store 5.
        notification.extras.putInt(extraOccasionKey, msg.occasion + msg.weightValue)
        notification.extras.putInt(extraLevelKey, msg.highestPriority)
        notification.extras.putInt(extraIsolatedKey, msg.isolated)
        notification.extras.putString(extraPushIdKey, msg.globalId)
        //------------------------------------------------------------------------------------------
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            notification.icon = R.drawable.app_icon
        }
        // The notification is posted with globalId as tag and a fixed id of 0, so a later push
        // with the same globalId replaces the earlier one instead of adding another.
        getNotificationManager()?.notify(msg.globalId, 0, notification)
        // The show time is recorded only after posting; dropped messages leave it unchanged.
        PushConfigManager.saveLastShowNotificationTime()
        PushStatistics.statePushShow(pushStateEntity)
        PushStatistics.statePushExecute(pushStateEntity)
        if (PushConstants.DEBUG) {
            CommonLog.d("Push", "pushNotification tag:%s", msg.globalId)
        }
        //----------------------------------
        if (notKillSelf) {
            return
        }
    }

    /**
     * Sets title, text and an expandable big-text style. The small icon is set here only when
     * custom styles are not allowed; the other callers rely on the icon set later in
     * onFetchSuccess.
     */
    private fun buildDefaultNotification(
        builder: NotificationCompat.Builder,
        msg: VideoPushMessage,
        canDefineNotificationStyle: Boolean = true
    ) {
        builder.setContentTitle(msg.title)
        builder.setContentText(msg.content)
        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.setBigContentTitle(msg.title)
        builder.setStyle(bigTextStyle.bigText(msg.content))
        if (!canDefineNotificationStyle) {
            builder.setSmallIcon(R.drawable.app_icon)
        }
    }

    /**
     * Maps a numeric style to its enum entry; for example, 7 gives BIG_IMAGE_ICON_V21, and 0 or
     * any other unlisted value gives PLAIN_TEXT.
     */
    fun toStyle(style: Int): NotificationStyle {
        when (style) {
            NotificationStyle.SMALL_ICON_RIGHT_ICON.style -> return NotificationStyle.SMALL_ICON_RIGHT_ICON
            NotificationStyle.LARGE_ICON_LEFT_ICON.style -> return NotificationStyle.LARGE_ICON_LEFT_ICON
            NotificationStyle.LARGE_ICON_RIGHT_ICON.style -> return NotificationStyle.LARGE_ICON_RIGHT_ICON
            NotificationStyle.BIG_IMAGE_ICON.style -> return NotificationStyle.BIG_IMAGE_ICON
            NotificationStyle.BIG_IMAGE_ICON_V21.style -> return NotificationStyle.BIG_IMAGE_ICON_V21
            NotificationStyle.EXPAND_IMAGE_ICON.style -> return NotificationStyle.EXPAND_IMAGE_ICON
        }
        return NotificationStyle.PLAIN_TEXT
    }

    /**
     * The numeric codes 1 to 7 are what msg.style is compared against in onFetchSuccess; they are
     * not ordinal positions, since EXPAND_IMAGE_ICON (6) is declared before BIG_IMAGE_ICON_V21
     * (7).
     */
    enum class NotificationStyle(val style: Int) {
        PLAIN_TEXT(1), // default
        SMALL_ICON_RIGHT_ICON(2), // small icon, big right icon
        LARGE_ICON_LEFT_ICON(3), // big left icon, small right icon
        LARGE_ICON_RIGHT_ICON(4), // big right icon, small left icon
        BIG_IMAGE_ICON(5), //bigPicture + add bigLargeIcon(null, if you want: msg.getBmpLargeIcon())
        EXPAND_IMAGE_ICON(6),
        BIG_IMAGE_ICON_V21(7); // bigPicture
    }

    /**
     * Log tag used by the CommonLog calls in processPuhMessage and onFetchSuccess; the debug line
     * after posting uses "Push" instead.
     */
    private const val TAG = "Push-NotiStrategy"
}
