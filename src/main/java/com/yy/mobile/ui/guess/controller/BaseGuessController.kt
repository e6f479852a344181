/*
 * Connects the guess view to channel lifecycle, event-bus events and server broadcasts, and is
 * open for subclasses to extend. onCreate binds bus events, stores the view, subscribes to H5 push
 * at once if a channel is already joined, and builds a GuessResultManager whose callback allows a
 * result popup only while not paused and no result is showing. Push broadcasts whose biz matches
 * getGuessBiz are passed to the view as a web method call, but only when getRefreshWebMethodName
 * gives a non-empty name, which the base returns as null. Leaving the channel or onDestroy
 * disposes the push and tips subscriptions, and onDestroy also drops the view.
 */
package com.yy.mobile.ui.guess.controller

import android.text.TextUtils
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent
import com.yy.mobile.plugin.main.events.PluginEventBase
import com.yy.mobile.ui.guess.GuessView
import com.yy.mobile.ui.guess.result.GuessPopupDismissEvent
import com.yy.mobile.ui.guess.result.GuessResult
import com.yy.mobile.ui.guess.result.GuessResultManager
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManager
import com.garvato.core.h5push.H5PushBroadcast
import com.garvato.core.ent.protos.TypeRangeProvider
import com.garvato.core.guess.protocol.GuessResultProtocolData
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/** 竞猜Controller基类.  */
open class BaseGuessController : EventCompat, GuessControllerApi {

    companion object {
        private const val TAG = "BaseGuessController"
        const val BIZ_QUIZ = "quiz"
    }

    /**
     * Every use checks for null, because onDestroy clears this while bus events or timers may
     * still arrive.
     */
    protected var guessView: GuessView? = null
    /*竞猜结果管理*/
    protected var resultManager: GuessResultManager? = null
    /*订阅h5push*/
    private var h5PushDisposable: Disposable? = null
    /*竞猜小气泡的隐藏任务，退出频道时清空*/
    private var tipsDisposable: Disposable? = null

    /**
     * Read by canShowGameResultPopup, so results arriving while paused wait in the manager until
     * onResume retries.
     */
    protected var isPaused = false
    private var eventBinder: `BaseGuessController$$EventBinder`? = null

    override fun onCreate(guessView: GuessView) {
        onEventBind()
        this.guessView = guessView
        checkIsInChannel()
        initResultManager()
    }

    private fun initResultManager() {
        resultManager = GuessResultManager(object : GuessResultManager.PopupCallback {
            override fun canShowGameResultPopup(): Boolean {
                // True when not paused and either there is no view or the view is not already
                // showing a result.
                return !isPaused && !(guessView != null && guessView!!.isGuessResultShowing)
            }

            override fun showPopup(results: ArrayList<GuessResult>?) {
                if (guessView != null) {
                    guessView!!.showGuessResult(results)
                }
            }
        })
    }

    private fun checkIsInChannel() {
        val info = CoreManager.getChannelLinkCore()?.currentChannelInfo
        // A positive topSid counts as being in a channel, so a controller created inside a channel
        // subscribes without waiting for a join event.
        if (info != null && info.topSid > 0) {
            MLog.debug(TAG, "checkIsInChannel")
            onJoinChannelSuccess()
        }
    }

    override fun onReceiveH5Push(h5PushRsp: H5PushBroadcast) {
        MLog.info(TAG, "onReceiveH5Push")
        val js = getRefreshWebMethodName()
        if (js != null && !TextUtils.isEmpty(js)) {
            MLog.debug(TAG, "onReceiveH5Push->" + h5PushRsp.json)
            if (guessView != null) {
                guessView!!.excuetWebMethod(js, h5PushRsp.json)
            }
        }
    }

    @BusEvent
    fun onJoinChannelSuccess(eventArgs: ChannelInfoLoadEvent) {
        onJoinChannelSuccess()
    }

    /**
     * subscribeH5Push returns early when a live subscription exists, so reaching this from both
     * checkIsInChannel and the join event adds no second subscription.
     */
    protected open fun onJoinChannelSuccess() {
        MLog.debug(TAG, "onJoinChannelSuccess")
        subscribeH5Push()
    }

    @BusEvent
    open fun onLeaveChannel(evetArgs: ChannelInfoEvent) {
        MLog.debug(TAG, "onLeaveChannel")
        // Drops the push subscription first, then closes the web popup and tips, then cancels any
        // pending tips-hide timer.
        unsubscribeH5Push()
        hideGuessView()
        cancelGuessTips()
    }

    override fun hideGuessView() {
        if (guessView != null) {
            guessView!!.dismissWebPopupComponent()
        }
        // 顺便隐藏竞猜小气泡
        if (guessView != null) {
            guessView!!.hideGameQuizTips()
        }
    }

    @BusEvent
    fun onCloseQuizWebDialog(event: PluginEventBase) {
        MLog.debug(TAG, "onCloseQuizWebDialog")
        if (guessView != null) {
            guessView!!.dismissWebPopupComponent()
        }

    }

    override fun showGuessTips(delayHideTime: Long) {
        if (guessView != null) {
            guessView!!.showQuizTips()
        }
        // A zero or negative delay leaves the tips up until hidden elsewhere.
        if (delayHideTime > 0) {
            // A timer already running keeps its deadline: showGuessTips(3000) followed one second
            // later by showGuessTips(5000) still hides the tips at three seconds.
            if (tipsDisposable == null || tipsDisposable!!.isDisposed) {
                // Tips are hidden when the timer fires, when it terminates, and when the
                // subscription is cancelled before firing, so cancelGuessTips also hides them.
                tipsDisposable = Flowable.timer(delayHideTime, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnCancel(Action { hideGuessTips() })
                        .doOnTerminate(Action { hideGuessTips() })
                        .subscribe(Consumer { hideGuessTips() }, RxUtils.errorConsumer(TAG, "showGuessTips timer error"))
            }
        }
    }

    override fun hideGuessTips() {
        if (guessView != null) {
            guessView!!.hideGameQuizTips()
        }
    }

    protected open fun cancelGuessTips() {
        RxUtils.dispose(tipsDisposable)
    }

    override fun onGuessCloseByProduct() {
        cancelGuessTips()
        hideGuessView()
    }

    /**
     * Retries the queue because popups refused while paused are not shown by anything else.
     */
    override fun onResume() {
        isPaused = false
        if (resultManager != null) {
            resultManager!!.tryToShowNextPopup()
        }
    }

    override fun onPause() {
        isPaused = true
    }


    override fun onDestroy() {
        onEventUnBind()
        unsubscribeH5Push()
        cancelGuessTips()
        guessView = null
    }

    override fun showGuessResult(result: GuessResultProtocolData?) {
        // Converts the protocol data with GuessResult.from and queues it like any other result
        // list.
        showGuessResult(GuessResult.from(result))
    }

    override fun showGuessResult(results: ArrayList<GuessResult>?) {
        if (resultManager != null) {
            resultManager!!.showOrQueue(results)
        }
    }

    @BusEvent
    fun onGuessResultPopupDismiss(eventArgs: GuessPopupDismissEvent) {
        // Hiding the current result before tryToShowNextPopup matters, since the popup check
        // refuses while isGuessResultShowing is true.
        if (guessView != null) {
            guessView!!.hideGuessResult()
        }
        if (resultManager != null) {
            resultManager!!.tryToShowNextPopup()
        }
    }

    /**
     * Sends an ent protocol request and returns the reply of type rspClass as a Flowable.
     */
    protected fun <T : TypeRangeProvider> sendRequest2(rspClass: Class<T>, entProtocol: TypeRangeProvider): Flowable<T> {
        return CoreManager.getEntCore().sendAsFlowable(rspClass, entProtocol)
    }

    protected fun <T : TypeRangeProvider> subscribeBroadcast(broadcastClass: Class<T>): Flowable<T> {
        return CoreManager.getEntCore().registerBroadcast(broadcastClass)
    }

    protected fun subscribeH5Push() {
        // A live subscription is kept as is, which makes repeated join events harmless.
        if (h5PushDisposable != null && !h5PushDisposable!!.isDisposed) {
            return
        }
        h5PushDisposable = subscribeBroadcast(H5PushBroadcast::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { rsp ->
                    val biz = getGuessBiz()
                    // TextUtils.equals compares nulls without throwing; broadcasts for other biz
                    // values are only logged.
                    if (TextUtils.equals(biz, rsp.biz)) {
                        onReceiveH5Push(rsp)
                    } else {
                        MLog.debug(TAG, "receiveH5push:" + rsp.biz + "," + getGuessBiz())
                    }
                }, RxUtils.errorConsumer(TAG, "registH5Push error"))
    }

    protected fun unsubscribeH5Push() {
        RxUtils.dispose(h5PushDisposable)
    }

    /**
     * Subclasses override this to receive H5 pushes for a different biz.
     */
    override fun getGuessBiz(): String {
        return BIZ_QUIZ
    }

    override fun getRefreshWebMethodName(): String? {
        return null
    }

    /**
     * The binder is created once and reused, so binding again after an unbind uses the same
     * instance.
     */
    override fun onEventBind() {
        if (eventBinder == null) {
            eventBinder = `BaseGuessController$$EventBinder`()
        }
        eventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        if (eventBinder != null) {
            eventBinder!!.unBindEvent()
        }
    }

}
