/*
 * Controls the sport guess entrance for a channel. After a join it checks the whitelist and then
 * asks the server for the button status. Only when that check succeeds does it subscribe to
 * guess-result pushes and show the tips. Server replies and entrance-change pushes set
 * mHasCloseEntrance, which makes onReceiveH5Push ignore later H5 pushes. Each Rx subscription has
 * its own Disposable field, which is guarded against a second subscription and disposed on leave,
 * product close or destroy. WebDismissEvent arrives through the generated binder, which
 * onEventBind creates once and reuses.
 */
package com.yy.mobile.ui.guess.controller

import android.text.TextUtils
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.ui.guess.GuessView
import com.yy.mobile.ui.webview.events.WebDismissEvent
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManager
import com.garvato.core.h5push.H5PushBroadcast
import com.garvato.core.guess.LiveGuessCore
import com.garvato.core.guess.protocol.GuessProtocol
import com.garvato.core.mobilelive.MobileLiveCore
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

/**
 * 娱乐体育预测
 *
 */
class EntertaimentSportGuessController : BaseGuessController() {

    /**已经关闭了入口*/
    private var mHasCloseEntrance: Boolean = false
    /**查询娱乐体育预测入口*/
    private var queryEntranceDisposable: Disposable? = null
    /**延迟隐藏倒计时*/
    private var delayHideDisposable: Disposable? = null
    /**竞猜结果*/
    private var guessResultDisposable: Disposable? = null
    /**入口变化广播*/
    private var entranceChangeDisposable: Disposable? = null
    /**竞猜提示是否已显示*/
    private var guessTipsShown: Boolean = false

    /**
     * Created lazily in onEventBind and kept, so unbind and rebind reuse the same binder instance.
     */
    private var eventBinder: EventBinder<EntertaimentSportGuessController>? = null

    override fun onCreate(guessView: GuessView) {
        super.onCreate(guessView)
    }

    @BusEvent
    fun onOldWebDismiss(webDismissEvent: WebDismissEvent) {
        // Runs for each WebDismissEvent the binder forwards, asking the web view to call its
        // refreshDiamond method.
        guessView?.excuetWebMethod("refreshDiamond")
    }

    override fun onJoinChannelSuccess() {
        super.onJoinChannelSuccess()
        //请求接口确认是否在白名单中
        queryGuessEntrance()
        // Called on every successful join; the guard inside skips it while the previous
        // subscription is still live.
        registEntranceChangeBroadCast()
    }

    override fun onLeaveChannel(channelInfoEvent: ChannelInfoEvent) {
        super.onLeaveChannel(channelInfoEvent)
        cancelQueryEntrance()
        unRegistGuessResultBroadcast()
        unRegistEntranceChangeBroadCast()
        stopDelayHideTime()
        // Reset so the tips can show once again in the next channel; onDestroy does not reset it.
        guessTipsShown = false
    }

    /**
     * 请求接口确认是否在白名单中
     */
    private fun queryGuessEntrance() {
        // A live query is left running, so repeated joins do not start a second request.
        if (queryEntranceDisposable != null && !queryEntranceDisposable!!.isDisposed) {
            return
        }
        MLog.debug(TAG, "queryGuessEntrance")
        queryEntranceDisposable = CoreManager.getCore(LiveGuessCore::class.java)
                .isInEntertaimentSportGuestWhiteList()
                .flatMap { isInWhiteList: Boolean ->
                    MLog.debug(TAG, "queryGuessEntrance->isInWhiteList:$isInWhiteList")
                    // Not whitelisted: emit false without sending BtnStatusReq, so nothing is
                    // shown.
                    if (!isInWhiteList) return@flatMap Flowable.just(false)
                    sendQueryEntranceReq()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { response ->
                    MLog.info(TAG, "queryGuessEntrance result ->$response")
                    if (response == true) {
                        //显示入口
                        showGuessView()
                        // Goes through the overridden showGuessTips, so the tips appear at most
                        // once per channel.
                        showGuessTips(DELAY_HIDE_TIME)
                    }
                }, RxUtils.errorConsumer(TAG, "queryGuessEntrance error"))
    }

    private fun sendQueryEntranceReq(): Flowable<Boolean> {
        val btnStatusReq = GuessProtocol.BtnStatusReq()
        val mobileCore: MobileLiveCore = CoreManager.getCore(MobileLiveCore::class.java)
        // isAnchor is 1 when the logged-in user is mobile-live, otherwise 0.
        btnStatusReq.isAnchor = run { if (mobileCore.isLoginUserMobileLive) 1 else 0 }
        return sendRequest(GuessProtocol.GuessCommitRsp::class.java, btnStatusReq)
                .map { response ->
                    val resultCode = response.resultCode
                    val busiCode = response.busiCode
                    MLog.info(TAG, "sendQueryEntranceReq->resultCode:$resultCode,busiCode:$busiCode")
                    // Example: resultCode 0 with busiCode 4 sets the closed flag and emits false.
                    // resultCode 0 with busiCode 1 clears it and emits true. Any nonzero
                    // resultCode clears the flag and emits false.
                    mHasCloseEntrance = resultCode == 0 && (busiCode == 3 || busiCode == 4)
                    resultCode == 0 && busiCode == 1
                }
    }

    private fun cancelQueryEntrance() {
        RxUtils.dispose(queryEntranceDisposable)
    }

    /**
     * 显示入口：注册竞猜结果广播
     */
    private fun showGuessView() {
        registGuessResultBroadcast()
    }

    override fun onReceiveH5Push(h5PushRsp: H5PushBroadcast) {
        // Once a server reply or a platform-2 push closes the entrance, H5 pushes are dropped
        // before the base class sees them.
        if (mHasCloseEntrance) {
            MLog.debug(TAG, "onReceiveH5Push entrance has close")
            return
        }
        super.onReceiveH5Push(h5PushRsp)
        showGuessTips(DELAY_HIDE_TIME)
        val showTime = h5PushRsp.extendInfo?.get("showTime")
        MLog.debug(TAG, "onReceiveH5Push->showTime$showTime")
        if (showTime != null && !TextUtils.isEmpty(showTime)) {
            // The timer reads showTime as seconds; for example, "30" shows the entrance and hides
            // it 30 seconds later.
            delayHideGuessView(showTime.toLong())
        }
    }

    private fun delayHideGuessView(delayHideTime: Long) {
        // Cancels any earlier countdown so only the newest showTime decides when to hide.
        stopDelayHideTime()
        showGuessView()
        delayHideDisposable = Flowable.timer(delayHideTime, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { hideGuessView() },
                        RxUtils.errorConsumer(TAG, "delayHideGuessView error"))
    }

    private fun stopDelayHideTime() {
        RxUtils.dispose(delayHideDisposable)
    }

    override fun showGuessTips(delayHideTime: Long) {
        // The base tips run only on the first call; the flag stays set until the channel is left.
        if (!guessTipsShown) {
            super.showGuessTips(delayHideTime)
        }
        guessTipsShown = true
    }

    /**
     * 注册竞猜结果广播
     */
    private fun registGuessResultBroadcast() {
        if (guessResultDisposable != null && !guessResultDisposable!!.isDisposed) {
            return
        }
        guessResultDisposable = subscribeBroadcast(GuessProtocol.GuessResultPush::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { guessResultPush ->
                    val resultData = guessResultPush.resultData
                    // Results marked as not in the channel are logged and dropped.
                    if (!resultData.isInChannel) {
                        MLog.info(TAG, "receiveGuessResult and not in channel")
                        return@Consumer
                    }
                    MLog.info(TAG, "receiveGuessResult->" + guessResultPush.resultData)
                    showGuessResult(guessResultPush.resultData)
                }, RxUtils.errorConsumer(TAG, "registGuessResultBroadcast error"))
    }

    private fun unRegistGuessResultBroadcast() {
        RxUtils.dispose(guessResultDisposable)
    }

    /**
     * 注册入口变化广播
     */
    private fun registEntranceChangeBroadCast() {
        if (entranceChangeDisposable != null && !entranceChangeDisposable!!.isDisposed) {
            return
        }
        entranceChangeDisposable = subscribeBroadcast(GuessProtocol.GameQuizBtnStatusPush::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { btnStatusPush ->
                    val plateform = btnStatusPush.plateform
                    val busiCode = btnStatusPush.busiCode
                    val msg = btnStatusPush.msg
                    MLog.info(TAG, "receiveEntranceChange->platform:$plateform,busiCode:$busiCode,msg:$msg")
                    // Only platform 2 is handled. busiCode 0 clears the closed flag but does not
                    // query the entrance again; any other value closes the entrance and cancels
                    // pending work.
                    if (plateform == 2) {
                        mHasCloseEntrance = busiCode != 0
                        if (busiCode != 0) {
                            onGuessCloseByProduct()
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "registEntranceChangeBroadCast error"))
    }

    override fun onGuessCloseByProduct() {
        super.onGuessCloseByProduct()
        // Stops a pending entrance query and hide countdown so neither can show the entrance after
        // it is closed.
        cancelQueryEntrance()
        stopDelayHideTime()
    }

    private fun unRegistEntranceChangeBroadCast() {
        RxUtils.dispose(entranceChangeDisposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the same subscriptions as onLeaveChannel, so a destroy without a prior leave
        // still releases them.
        cancelQueryEntrance()
        unRegistGuessResultBroadcast()
        unRegistEntranceChangeBroadCast()
        stopDelayHideTime()
    }

    override fun getGuessBiz(): String {
        // Replaces the interface default of quiz.
        return "sportQuiz"
    }

    override fun onEventBind() {
        super.onEventBind()
        if (eventBinder == null)
            eventBinder = `EntertaimentSportGuessController$$EventBinder`()
        // Repeated calls reuse the binder, whose own flag ignores a second bind.
        eventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        eventBinder?.unBindEvent()
    }

    companion object {

        const val TAG = "EntertaimentSportGuessController"
        /**延迟消失时间*/
        private const val DELAY_HIDE_TIME = 3000L
    }
}
