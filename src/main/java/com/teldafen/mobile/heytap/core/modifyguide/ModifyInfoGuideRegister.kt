/*
 * Decides when to show a dialog that guides the logged-in user to modify their profile. Triggers
 * are five minutes of watching, the user's own public chat message, a successful gift or a
 * successful subscription. Each trigger stores the day of month in CommonPref when it fires, and a
 * shared key stores the day the dialog was shown, so shouldShow blocks every trigger for the rest
 * of that day. register listens for the events, and start first asks whether the user already
 * modified info before running the timer. Both paths end in showModifyGuideDialog, and unregister
 * clears every subscription, timer included.
 */
package com.teldafen.mobile.heytap.core.modifyguide

import android.app.Activity
import com.duowan.mobile.entlive.events.FreeGiftSentEvent
import com.duowan.mobile.entlive.events.GiftSentEvent
import com.teldafen.mobile.heytap.api.ModifyInfoCallback
import com.teldafen.mobile.heytap.api.QueryUserModifiedCallback
import com.teldafen.mobile.heytap.api.YY2OPUserInfoAction
import com.teldafen.mobile.heytap.profile.OppoProfileSyncer
import com.yy.mobile.EventBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.main.model.AddChannelChatMessageEvent
import com.yy.mobile.plugin.main.model.SubscribeResultEvent
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import com.yy.mobile.bridge.RepluginBridge
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref
import com.garvato.core.channel.PublicChatMessage
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Oppo修改个人信息引导注册管理器
 */
class ModifyInfoGuideRegister(activity: Activity) {
    companion object {
        private const val TAG = "OPModifyInfoGuideRegister"

        private const val WATCH_FIVE_MINUTES_KEY = "oppo_watch_five_minutes"
        private const val SEND_PUBLIC_CHAT_DAY_KEY = "oppo_send_public_chat_day"
        private const val SEND_GIFT_DAY_KEY = "oppo_send_gift_day"
        private const val SUBSCRIBE_DAY_KEY = "oppo_subscribe_day"
        private const val SHOW_MODIFY_DIALOG_DAY_KEY = "oppo_show_modify_dialog_day"
    }

    /**
     * Captured once at construction, so an instance that lives past midnight keeps comparing
     * against the old day. Unset prefs read 0, which never equals a real day (1 to 31), so a first
     * run always passes.
     */
    private val dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

    /**
     * Held weakly so this object does not keep the activity alive. If it has been collected, the
     * dialog is skipped and an error is logged.
     */
    private val activityRef = WeakReference(activity)
    /**
     * Kept apart from disposableList so cancelTimer can stop only the countdown and leave the
     * event listeners running.
     */
    private var timerDisposable: Disposable? = null
    private val disposableList = CompositeDisposable()
    /**
     * Null when no implementation is available; start and showModifyGuideDialog then only log an
     * error.
     */
    private val userInfoAction: YY2OPUserInfoAction? =
        RepluginBridge.getApi(YY2OPUserInfoAction::class.java)

    /**
     * 注册发送公屏消息、礼物和订阅事件监听器
     */
    fun register() {
        // If the dialog was already shown today, no listeners are attached at all.
        if (shouldShow()) {
            subscribeToEvents()
        }
    }

    /**
     * 启动5min倒计时
     */
    fun start() {
        // Example: the watch key holds 12 and today is the 12th, so the timer has already fired
        // today and nothing starts.
        if (LoginUtil.isLogined() && shouldShow() && getPref(WATCH_FIVE_MINUTES_KEY) != dayOfMonth) {
            // Disposes any earlier countdown so repeated start calls do not stack several timers.
            timerDisposable?.dispose()
            val currentUid = LoginUtil.getUid()
            MLog.info(TAG, "current user id is $currentUid")
            userInfoAction?.queryUserModifiedInfo(object : QueryUserModifiedCallback {
                override fun onQueryResult(hasModified: Boolean) {
                    MLog.info(TAG, "queryUserModifiedInfo: result = $hasModified")
                    if (hasModified) {
                        MLog.info(TAG, "user has modified info, don't need show dialog.")
                        // Profile already modified: this clears every subscription, including
                        // listeners from register, so this instance never shows the dialog.
                        disposableList.clear()
                    } else {
                        // The timer emits a single 0L after five minutes, which is delivered on
                        // the main thread because the dialog needs the UI.
                        timerDisposable = Observable.timer(5, TimeUnit.MINUTES)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ time ->
                                MLog.info(TAG, "time = $time")
                                showModifyGuideDialog(WATCH_FIVE_MINUTES_KEY)
                            }, TimerErrorConsumer)
                            .also {
                                // Added to the composite so unregister and showModifyGuideOnce
                                // cancel the countdown too.
                                disposableList.add(it)
                            }
                    }
                }
            }) ?: MLog.error(TAG, "The interface YY2OPUserInfoAction has not been implemented.")
        }
    }

    /**
     * 释放Rx订阅
     */
    fun unregister() {
        disposableList.clear()
    }

    fun cancelTimer() = timerDisposable?.dispose()

    private fun showModifyGuideDialog(key: String) {
        MLog.info(TAG, "showModifyGuideDialog")
        // Rechecked when a trigger fires, because the user may have logged out or another trigger
        // may have shown the dialog in the meantime.
        if (LoginUtil.isLogined() && shouldShow()) {
            val activity = activityRef.get()
            if (null != activity) {
                if (userInfoAction != null) {
                    userInfoAction.showModifyInfoDialog(activity, object : ModifyInfoCallback {
                        override fun onModifyResult(hasModified: Boolean) {
                            MLog.info(TAG, "onModifyResult: $hasModified")
                            // 修改成功，同步一次用户信息
                            if (hasModified) {
                                // The profile is synced only after a successful edit; a cancelled
                                // dialog changes nothing.
                                OppoProfileSyncer.sync()
                            }
                        }
                    })
                    // 记录触发事件和展示对话框的日期，当天不会再展示
                    putPref(key, dayOfMonth)
                    // Written right after asking for the dialog, without waiting for its result.
                    // The trigger key stops that trigger today, and the shared key makes
                    // shouldShow false for all triggers.
                    putPref(SHOW_MODIFY_DIALOG_DAY_KEY, dayOfMonth)
                } else {
                    MLog.error(TAG, "The interface YY2OPUserInfoAction has not been implemented.")
                }
            } else {
                MLog.error(TAG, "The activity is null.")
            }
        }
    }

    /**
     * All four streams go into one composite, so a single clear() detaches them together. Paid and
     * free gifts share SEND_GIFT_DAY_KEY, so either one uses up the gift trigger for the day.
     */
    private fun subscribeToEvents() {
        disposableList.addAll(
            EventBus.getDefault().register(AddChannelChatMessageEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ args ->
                    MLog.info(TAG, "onAddChannelChatMessage_EventArgs: args = ${args.message}")
                    val message = args.message
                    // Only public chat messages sent by the logged-in user count; messages from
                    // others are ignored.
                    if (message is PublicChatMessage && message.uid == LoginUtil.getUid()) {
                        // 发送公屏消息
                        showModifyGuideOnce(SEND_PUBLIC_CHAT_DAY_KEY)
                    }
                }, ChatErrorConsumer),
            PluginBus.INSTANCE.get().register(GiftSentEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ args ->
                    MLog.info(TAG, "onSendPaidGift: args = $args")
                    // A result code of 0 is treated as a successful send.
                    if (args.mResultCode == 0) {
                        // 成功发送礼物
                        showModifyGuideOnce(SEND_GIFT_DAY_KEY)
                    }
                }, GiftErrorConsumer),
            PluginBus.INSTANCE.get().register(FreeGiftSentEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ args ->
                    MLog.info(TAG, "onSendFreeGift: args = $args")
                    if (args.mResultCode == 0) {
                        // 成功发送礼物
                        showModifyGuideOnce(SEND_GIFT_DAY_KEY)
                    }
                }, FreeGiftErrorConsumer),
            EventBus.getDefault().register(SubscribeResultEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ args ->
                    MLog.info(TAG, "onSubscribeResult: args = $args")
                    if (args.success) {
                        // 订阅成功
                        showModifyGuideOnce(SUBSCRIBE_DAY_KEY)
                    }
                }, SubscribeErrorConsumer)
        )
    }

    private fun showModifyGuideOnce(key: String) {
        MLog.info(TAG, "currentDay = $dayOfMonth")
        // Shows the dialog only if this trigger has not fired today and no dialog was shown today.
        // It then clears every subscription, timer included, so one instance shows at most one
        // dialog.
        if (getPref(key) != dayOfMonth && shouldShow()) {
            showModifyGuideDialog(key)
            unregister()
        }
    }

    /**
     * 每天只展示一次
     */
    private fun shouldShow() = dayOfMonth != getPref(SHOW_MODIFY_DIALOG_DAY_KEY)

    private fun putPref(key: String, value: Int) {
        CommonPref.getInstance().putInt(key, value).also {
            MLog.info(TAG, "putPref: $key = $value")
        }
    }

    /**
     * Returns 0 when the key was never written.
     */
    private fun getPref(key: String) = CommonPref.getInstance().getInt(key, 0).also {
        MLog.info(TAG, "getPref: $key = $it")
    }

    /**
     * Empty on purpose: an error ends the timer stream silently. Supplying a consumer keeps RxJava
     * from treating the error as unhandled.
     */
    private object TimerErrorConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable?) {
        }
    }

    /**
     * A chat stream error stops chat-based triggering for this instance without any log.
     */
    private object ChatErrorConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable?) {
        }
    }

    /**
     * Swallows paid-gift stream errors; after one, paid gifts no longer trigger the dialog.
     */
    private object GiftErrorConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable?) {
        }
    }

    /**
     * Swallows free-gift stream errors; after one, free gifts no longer trigger the dialog.
     */
    private object FreeGiftErrorConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable?) {
        }
    }

    /**
     * Swallows subscription stream errors; after one, subscriptions no longer trigger the dialog.
     */
    private object SubscribeErrorConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable?) {
        }
    }
}
