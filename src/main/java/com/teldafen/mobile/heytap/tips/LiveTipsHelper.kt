/*
 * Sequences onboarding tips in a live room: one of two PausableTimers fires tip events at fixed
 * ticks, and bus events for gifts, combos, chat and subscriptions trigger further tips. Most tips
 * pass through tipManager.checkShouldShow and are posted on EventBus with a callback that calls
 * recordShow only when the receiver invokes it. The host must call onCreate, then onJoinChannel
 * and onLeaveChannel for each channel, then onDestroy. UI events pause or resume the timer through
 * changeTimerState, and the same timersAllowed flag defers the subscribe floating window until the
 * timer may run again.
 */
package com.teldafen.mobile.heytap.tips

import com.duowan.mobile.entlive.events.CleanScreenEvent
import com.duowan.mobile.entlive.events.ComboFinishEvent
import com.duowan.mobile.entlive.events.ComboStartEvent
import com.duowan.mobile.entlive.events.ExtendResultEvent
import com.duowan.mobile.entlive.events.PaidGiftResultEvent
import com.teldafen.mobile.heytap.api.QueryUserModifiedCallback
import com.teldafen.mobile.heytap.api.YY2OPUserInfoAction
import com.teldafen.mobile.heytap.eventargs.BottomExpandFunctionsStateChangeEventArgs
import com.teldafen.mobile.heytap.eventargs.EncourageGiftEventArgs
import com.teldafen.mobile.heytap.eventargs.FirstChargeGuideEventArgs
import com.teldafen.mobile.heytap.eventargs.ModifyGuideEventArgs
import com.teldafen.mobile.heytap.eventargs.PkFirstChargeGuideEventArgs
import com.teldafen.mobile.heytap.eventargs.PublicChatGuideEventArgs
import com.teldafen.mobile.heytap.eventargs.SubscribeFloatingWindowEventArgs
import com.teldafen.mobile.heytap.eventargs.SubscribeGuideEventArgs
import com.yy.mobile.EventBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.bridge.RepluginBridge
import com.yy.mobile.liveapi.pk.PkLiveController
import com.yy.mobile.plugin.main.events.ChannelMessageEvent
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent
import com.yy.mobile.plugin.main.events.FocusChangedEventArgs
import com.yy.mobile.plugin.main.events.SubscribeResult
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreFactory
import com.garvato.core.EnvUriSetting
import com.garvato.core.channel.PublicChatMessage

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * Live tips showing process controller.
 */
class LiveTipsHelper {
    companion object {
        private const val TAG = "LiveTipsHelper"
    }

    /**
     * Decides whether each tip key may be shown, records shows and gift sends, and tells
     * onJoinChannel which timer to use.
     */
    private val tipManager = TipsShowManager()

    /**
     * Null until onJoinChannel, so before that changeTimerState leaves timers and timersAllowed
     * untouched.
     */
    private var activeTimer: PausableTimer? = null
    /**
     * Set when the subscribe window was blocked by timersAllowed; the next changeTimerState call
     * re-issues it.
     */
    private var pendingSubscribeWindow = false
    private var hasSentGift = false
    /**
     * Set by ComboStartEvent and cleared whenever the subscribe window is requested, so
     * waitForCombo skips its request while a combo runs.
     */
    private var comboInProgress = false

    /**
     * While true, focus events do not pause or resume the timer; set by the window's first
     * callback and cleared by its second.
     */
    private var subscribeWindowShowing = false
    /**
     * Gates the second encourage-gift stage, which gates the third through
     * subscribeAfterEncourage.
     */
    private var encourageGiftShown = false
    private var subscribeAfterEncourage = false
    /**
     * Consumed by the next ComboFinishEvent, which then skips the subscribe window for that combo.
     */
    private var modifyWindowShown = false

    // Combo wait observable
    private var comboWaitDisposable: Disposable? = null

    // Rx stuff
    private val timerDisposables = CompositeDisposable()
    /**
     * Holds the bus subscriptions from onCreate and is cleared only in onDestroy; timerDisposables
     * holds combo waits and is cleared in onLeaveChannel.
     */
    private val eventDisposables = CompositeDisposable()

    // If we should start timers
    private var timersAllowed = true

    // Show delays
    private val isTestEnvironment: Boolean = (EnvUriSetting.getUriSetting() != EnvUriSetting.Product)
    /**
     * The public chat guide uses tick 8 in every environment.
     */
    private val publicChatGuideDelay = 8L
    private val subscribeGuideDelay = if (isTestEnvironment) 20L else 30L
    private val modifyGuideDelay = if (isTestEnvironment) 30L else 60L
    private val firstChargeGuideDelay = if (isTestEnvironment) 40L else 120L
    private val encourageFirstChargeDelay = if (isTestEnvironment) 8L else 15L
    private val encourageGiftDelay = if (isTestEnvironment) 20L else 60L
    private val subscribeFloatingDelay = if (isTestEnvironment) 30L else 90L
    private val encourageSubscribeDelay = if (isTestEnvironment) 40L else 150L
    /**
     * In production the new-device ticks are 8, 30, 60, 120 and the old-device ticks are 15, 60,
     * 90, 150, 250; within each timer all values differ, which matters because each `when` fires
     * only the first branch equal to the tick.
     */
    private val finalTipDelay = if (isTestEnvironment) 50L else 250L

    /**
     * Lazy, so the timer is built once and reused on every onJoinChannel.
     */
    private val newDeviceTimer: PausableTimer by lazy {
        PausableTimer().apply {
            // 120 equals the production firstChargeGuideDelay, the last new-device tip.
            this.setMaxTime(120L);
            this.setOnTickListener { time ->
                when {
                    time == publicChatGuideDelay -> {
                        // Time to show public chat guide for new devices
                        tipManager.checkShouldShow("OP_PUBLIC_CHAT_GUIDE") {
                            // recordShow runs only when the event's receiver invokes the callback,
                            // not when the event is posted.
                            EventBus.getDefault().post(
                                PublicChatGuideEventArgs {
                                    tipManager.recordShow("OP_PUBLIC_CHAT_GUIDE")
                                }
                            )
                        }
                    }
                    time == subscribeGuideDelay -> {
                        // Time to show subscribe guide for new devices
                        tipManager.checkShouldShow("OP_SUBSCRIBE_GUIDE") {
                            EventBus.getDefault().post(
                                SubscribeGuideEventArgs {
                                    tipManager.recordShow("OP_SUBSCRIBE_GUIDE")
                                }
                            )
                        }
                    }
                    time == modifyGuideDelay -> {
                        // Time to show modify guide for new devices
                        notifyShowModifyGuide(false)
                    }
                    // In production this tick equals the timer's maximum time.
                    time == firstChargeGuideDelay -> {
                        // Time to show first charge guide for new devices
                        notifyShowFirstChargeGuide()
                    }
                }
            }
        }
    }

    private val oldDeviceTimer: PausableTimer by lazy {
        PausableTimer().apply {
            // 250 equals the production finalTipDelay.
            this.setMaxTime(250L);
            this.setOnTickListener { time ->
                when {
                    time == encourageFirstChargeDelay -> {
                        // Old devices reach this guide early (tick 15 in production), while new
                        // devices reach it at tick 120.
                        notifyShowFirstChargeGuide()
                    }
                    time == encourageGiftDelay -> {
                        // Time to show encourge send gift for old devices
                        if (!hasSentGift) {
                            tipManager.checkShouldShow("OP_ENCOURAGE_GIFT") {
                                EventBus.getDefault().post(
                                    EncourageGiftEventArgs(1, {
                                        encourageGiftShown = true
                                        tipManager.recordShow("OP_ENCOURAGE_GIFT")
                                    })
                                )
                            }
                        }
                    }
                    time == subscribeFloatingDelay -> {
                        // Time to show subscribe for old devices
                        notifyShowSubscribeFloatingWindow(0)
                    }
                    // Stage 2 is posted without checkShouldShow and only if stage 1 reported being
                    // shown.
                    time == encourageSubscribeDelay -> {
                        // Time to show encourage for old devices
                        if (encourageGiftShown) {
                            EventBus.getDefault().post(
                                EncourageGiftEventArgs(2, {
                                    subscribeAfterEncourage = true
                                })
                            )
                        }
                    }
                    time == finalTipDelay -> {
                        // Show final tip :)
                        if (subscribeAfterEncourage) {
                            EventBus.getDefault().post(EncourageGiftEventArgs(3))
                        }
                    }
                }
            }
        }
    }

    /**
     * Should be called when entering live room.
     */
    fun onCreate() {
        // Subscriptions registered here stay active across channel joins and leaves until
        // onDestroy clears them.
        MLog.info(TAG, "onCreate")

        tipManager.onCreate()

        // Bind events
        eventDisposables.addAll(
            EventBus.getDefault().register(FocusChangedEventArgs::class.java).subscribe({ eventArgs ->
                MLog.info(TAG, "focus = " + eventArgs.hasFocus)
                // Focus changes while the subscribe window is up leave the timer state unchanged.
                if (!subscribeWindowShowing) {
                    changeTimerState(eventArgs.hasFocus);
                }
            }, RxUtils.errorConsumer(TAG)),

            EventBus.getDefault().register(ChatInputSwitchEvent::class.java).subscribe({ eventArgs ->
                MLog.info(TAG, "chatInputSwitch = " + eventArgs.chatInputSwitch)
                // Timers should pause when chat input opens
                changeTimerState(!eventArgs.chatInputSwitch);
            }, RxUtils.errorConsumer(TAG)),

            EventBus.getDefault().register(CleanScreenEvent::class.java).subscribe({ eventArgs ->
                MLog.info(TAG, "clearScreen = " + eventArgs.cleanSceen)
                // Timers should pause when screen is cleaned
                changeTimerState(!eventArgs.cleanSceen);
            }, RxUtils.errorConsumer(TAG)),

            EventBus.getDefault().register(BottomExpandFunctionsStateChangeEventArgs::class.java).subscribe({ eventArgs ->
                MLog.info(TAG, "bottomExpandState = " + eventArgs.isShow)
                // Timers should pause when bottom panel expands
                changeTimerState(!eventArgs.isShow);
            }, RxUtils.errorConsumer(TAG)),

            PluginBus.INSTANCE.get().register(ExtendResultEvent::class.java).subscribe({ eventArgs ->
                MLog.info(TAG, "onSendFreeGift: args = $eventArgs")
                // Only successful sends count
                if (eventArgs.mResultCode == 0) {
                    // Result code 0 is treated as success; other codes are ignored.
                    onSendGiftSuccess();
                }
            }, RxUtils.errorConsumer(TAG)),

            PluginBus.INSTANCE.get().register(PaidGiftResultEvent::class.java).subscribe({ eventArgs ->
                MLog.info(TAG, "onSendPaidGift: args = $eventArgs")
                // Only successful sends count
                if (eventArgs.mResultCode == 0) {
                    onSendGiftSuccess();
                }
            }, RxUtils.errorConsumer(TAG)),

            PluginBus.INSTANCE.get().register(ComboStartEvent::class.java).subscribe({ eventArgs ->
                MLog.info(TAG, "onComboStart")
                // Blocks the delayed subscribe window in waitForCombo until ComboFinishEvent
                // requests it.
                comboInProgress = true;
            }, RxUtils.errorConsumer(TAG)),

            PluginBus.INSTANCE.get().register(ComboFinishEvent::class.java).subscribe({ eventArgs ->
                MLog.info(TAG, "onComboFinish")
                // If the modify guide was shown for this gift, the combo end only resets flags and
                // skips the subscribe window.
                if (modifyWindowShown) {
                    modifyWindowShown = false;
                    comboInProgress = false;
                    return@subscribe;
                }
                // Type 1 marks requests from the gift/combo path; the old-device timer uses type
                // 0.
                notifyShowSubscribeFloatingWindow(1)
            }, RxUtils.errorConsumer(TAG)),

            EventBus.getDefault().register(ChannelMessageEvent::class.java).subscribe({ eventArgs ->
                // Should show modify dialog upon public chat send
                if (eventArgs.message is PublicChatMessage && eventArgs.message.uid == LoginUtil.getUid()) {
                    MLog.info(TAG, "onAddChannelChatMessage_EventArgs: args = " + eventArgs.message)
                    // False because no gift caused this, so an already-modified user gets no
                    // subscribe-window fallback.
                    notifyShowModifyGuide(false)
                }
            }, RxUtils.errorConsumer(TAG)),

            EventBus.getDefault().register(SubscribeResult::class.java).subscribe({ eventArgs ->
                // After subscribing, we should try to show modify dialog
                MLog.info(TAG, "onSubscribeResult: args = " + eventArgs)
                // Failed subscriptions do not trigger the modify guide.
                if (eventArgs.success) {
                    notifyShowModifyGuide(false)
                }

            }, RxUtils.errorConsumer(TAG))
        )

    }

    /**
     * Should be called when user has been direct to 'live' page.
     */
    fun onJoinChannel() {
        MLog.info(TAG, "onJoinChannel")

        // Resets all per-channel flags so state from a previous channel does not carry over, then
        // picks the new-device or old-device timer and starts it.
        timersAllowed = true;
        pendingSubscribeWindow = false
        hasSentGift = false;
        comboInProgress = false;

        subscribeWindowShowing = false
        encourageGiftShown = false
        subscribeAfterEncourage = false
        modifyWindowShown = false

        // We use different tips for new and old devices.
        activeTimer = (if (tipManager.isNewDevice) newDeviceTimer else oldDeviceTimer);

        // Start shooting :)
        activeTimer?.start();
    }

    /**
     * Should be called when user has been leaved 'live' page.
     */
    fun onLeaveChannel() {
        // Stops the timer and cancels pending combo waits; bus subscriptions stay until onDestroy.
        MLog.info(TAG, "onLeaveChannel")

        // Stop the active timer
        activeTimer?.stop();

        // Remove remaining timers
        timerDisposables.clear();
    }

    /**
     * Should be called when leaving live room.
     */
    fun onDestroy() {
        MLog.info(TAG, "onDestroy")

        // Stop the active timer
        activeTimer?.stop();

        // Ends every subscription registered in onCreate.
        eventDisposables.clear();
    }

    /**
     * Change current timer state according to situation.
     * @param shouldStart if timer should start(resume).
     */
    private fun changeTimerState(shouldStart: Boolean) {
        activeTimer?.let {
            // timersAllowed only changes when a timer exists; it is what
            // notifyShowSubscribeFloatingWindow checks.
            timersAllowed = shouldStart;

            // The isPaused and isResumed checks keep start and pause from being called on a timer
            // already in that state.
            if (shouldStart && it.isPaused) {
                it.start()
            } else if (!shouldStart && it.isResumed) {
                it.pause()
            }
        }

        // Re-issued on any state change: if shouldStart is false, timersAllowed is false, so the
        // request sets pendingSubscribeWindow again and waits for a change to true.
        if (pendingSubscribeWindow) {
            MLog.info(TAG, "reissue subscribe floating window")
            pendingSubscribeWindow = false
            notifyShowSubscribeFloatingWindow(1)
        }
    }

    /**
     * Called when user has sent a gift.
     */
    private fun onSendGiftSuccess() {
        // Suppresses the old-device encourage-gift tip for the rest of this channel.
        hasSentGift = true

        // Record and update counter
        tipManager.recordSendGift()

        // When the modify window may be shown it is tried first with sentGift true, so an
        // already-modified user falls back to waitForCombo from the query callback; otherwise
        // waitForCombo runs at once.
        if (tipManager.checkShouldShow("OP_MODIFY_WINDOW")) {
            notifyShowModifyGuide(true)
        } else {
            waitForCombo()
        }
    }

    /**
     * Notify EventBus to show subscribe floating window.
     */
    private fun notifyShowSubscribeFloatingWindow(type: Int) {
        // Combo finished totally here
        comboInProgress = false

        // Blocked while chat input, clean screen, the bottom panel or lost focus has paused the
        // timers.
        if (!timersAllowed) {
            // Don't show with other views or popup at the same time
            MLog.info(TAG, "intercept subscribe floating window")
            pendingSubscribeWindow = true
            return
        }

        // The first callback marks the window as showing and records it; the second clears the
        // showing flag.
        tipManager.checkShouldShow("OP_SUBSCRIBE_WINDOW") {
            EventBus.getDefault().post(
                SubscribeFloatingWindowEventArgs(type, {
                    subscribeWindowShowing = true
                    tipManager.recordShow("OP_SUBSCRIBE_WINDOW")
                }, {
                    subscribeWindowShowing = false
                })
            )
        }
    }

    /**
     * Check modify and show modify guide dialog.
     */
    private fun notifyShowModifyGuide(sentGift: Boolean) {
        tipManager.checkShouldShow("OP_MODIFY_WINDOW") {
            // Logged-out users get nothing, and on the gift path waitForCombo is not called
            // either.
            if (!LoginUtil.isLogined()) {
                return@checkShouldShow;
            }

            // getApi can return null, in which case only an error is logged.
            val yy2OPUserInfoApi =  RepluginBridge.getApi(YY2OPUserInfoAction::class.java)
            if (yy2OPUserInfoApi != null) {
                // Check if user has already modified info
                yy2OPUserInfoApi.queryUserModifiedInfo(object : QueryUserModifiedCallback {
                    // Result arrives asynchronously, so the event is posted from this callback,
                    // not in the checkShouldShow block.
                    override fun onQueryResult(modified: Boolean) {
                        MLog.info(TAG, "queryUserModifiedInfo: result = " + modified)
                        // Don't show when data has been modified
                        if (modified) {
                            MLog.info(TAG, "user has modified info, don't need show dialog.")
                            // Only the gift path falls back to the subscribe window via
                            // waitForCombo.
                            if (sentGift) {
                                waitForCombo()
                            }
                            return
                        }
                        EventBus.getDefault().post(
                            ModifyGuideEventArgs {
                                // Read by the next ComboFinishEvent to skip its subscribe window.
                                modifyWindowShown = true
                                tipManager.recordShow("OP_MODIFY_WINDOW")
                            }
                        )
                    }
                });
            } else {
                MLog.error(TAG, "The interface YY2OPUserInfoAction has not been implemented.")
            }
        }
    }

    /**
     * Notify to show guide of first charge.
     */
    private fun notifyShowFirstChargeGuide() {
        tipManager.checkShouldShow("OP_FIRST_CHARGE_GUIDE") {
            // Local function passed by reference so recordShow runs as the event's callback.
            fun function() {
                tipManager.recordShow("OP_FIRST_CHARGE_GUIDE")
            }

            val core = CoreFactory.getCore<PkLiveController>(PkLiveController::class.java);
            // While a PK is showing, the PK-specific first charge guide is posted instead.
            if (core.isPkShow) {
                EventBus.getDefault().post(PkFirstChargeGuideEventArgs(::function))
            } else {
                EventBus.getDefault().post(FirstChargeGuideEventArgs(::function))
            }
        }
    }

    /**
     * Try to show subscribe floating window once the gift combo is finished.
     */
    private fun waitForCombo() {
        // Replace origin disposable
        comboWaitDisposable?.dispose()
        // Waits one second, then re-checks comboInProgress: if ComboStartEvent arrived meanwhile,
        // the subscribe window is left to ComboFinishEvent.
        val disposable = Single.timer(1000L, TimeUnit.MILLISECONDS).subscribe({
            // Don't show if combo is still there
            if (!comboInProgress) {
                notifyShowSubscribeFloatingWindow(1);
            }
        }, RxUtils.errorConsumer(TAG))

        // Added to timerDisposables so onLeaveChannel cancels a pending wait.
        timerDisposables.add(disposable);
        // Kept so the next call disposes this wait before starting a new one, leaving at most one
        // pending.
        comboWaitDisposable = disposable
    }

}
