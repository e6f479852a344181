/*
 * Runs one encourage-gift prompt: onStartCount resets both LiveData flags and, unless
 * EncourageGiftLimitManager blocks it, starts a two-tick timer whose first tick shows the prompt
 * and whose second hides it and records a miss if no gift was sent. onSendGift sends the
 * configured gift the configured number of times, marks the gift sent on the first success and
 * hides the prompt three seconds later. The UI reads isShowView and isGiftSent. Timers live in
 * mCompositeDisposable, which onClear cancels, while sends live in sendGiftDisposables, which only
 * onDestroy cancels.
 */
package com.yy.mobile.ui.profile.encouragegift

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.duowan.mobile.entlive.events.EncourageGiftSendSuccessEvent
import com.yy.mobile.EventBus
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.gift.GiftCore
import com.garvato.core.statistic.IDataReportCore
import com.teldafen.mobile.flavor.ServiceLocator
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 * 鼓励礼物控制类
 */
class EncourageGiftController(
        val giftConfigInfo: GiftConfigRepository.EncourageGiftInfo,
        private val onGiftNotSend: () -> Unit) {

    companion object {
        const val TAG = "EncourageGift"
    }

    /**
     * Kept apart from the timer set so that a send already under way still completes when onClear
     * resets the prompt.
     */
    private val sendGiftDisposables = CompositeDisposable()
    private var mCompositeDisposable = CompositeDisposable()
    private val channelCore = CoreManagerBase.getChannelLinkCore()
    private val dataReportCore = ServiceLocator.ofOrNull(IDataReportCore::class.java)

    /**
     * Both flags are exposed as read-only LiveData, start as false and are written through casts
     * to MutableLiveData on the main thread.
     */
    val isGiftSent: LiveData<Boolean> by lazy {
        MutableLiveData<Boolean>().apply { value = false }
    }
    val isShowView: LiveData<Boolean> by lazy {
        MutableLiveData<Boolean>().apply { value = false }
    }

    fun onStartCount(onShow: () -> Unit = {}) {
        MLog.info(TAG, "resetData")
        mCompositeDisposable.clear()
        (isShowView as MutableLiveData).value = false
        (isGiftSent as MutableLiveData).value = false

        // Resetting the shared flag here means the seqNum check at the first tick only sees a
        // showing recorded after this call.
        GiftConfigRepository.setGiftComponentShowed(false)

        // When blocked, the method returns after the reset, leaving both flags false and no timer
        // running.
        if (EncourageGiftLimitManager.isLimitShowEncourage()) {
            MLog.info(TAG, "three times not click, and in limit period.")
            return
        }

        // Emits 0 after timeout seconds and 1 after a further viewShowTime seconds; for example,
        // timeout 10 and viewShowTime 5 give show at 10s and hide at 15s.
        mCompositeDisposable.add(
                Flowable.intervalRange(0L, 2L, giftConfigInfo.timeout, ServiceLocator.of(SpdtEncourageGift::class.java).viewShowTime, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            it?.let {
                                if (it == 0L) {
                                    MLog.info(TAG, "encourage gift show")
                                    onShow()
                                    // 第一个鼓励礼物在礼物组件已展示过时不再显示
                                    if (giftConfigInfo.seqNum != 1 || !GiftConfigRepository.isGiftComponentShowed()) {
                                        (isShowView as MutableLiveData).value = true
                                        (isGiftSent as MutableLiveData).value = false
                                    }
                                }
                                // Tick 1 counts a miss whenever no success has arrived, whether or
                                // not tick 0 actually set the view visible.
                                if (it != 0L && isGiftSent.value != true) {
                                    MLog.info(TAG, "encourage gift hide")
                                    (isShowView as MutableLiveData).value = false
                                    onGiftNotSend()
                                    EncourageGiftLimitManager.onGiftNotSend()
                                }
                            }
                        }, RxUtils.errorConsumer(TAG))
        )
    }

    fun onSendGift() {
        dataReportCore?.reportOnClickGift()
        // The limit manager is told of a send at click time, before any result comes back.
        EncourageGiftLimitManager.onGiftSend()
        val onSuc: (Int) -> Unit = {
            dataReportCore?.reportOnSendGiftSuccess()
            MLog.info(TAG, "onGiftSendSuc:$it")
            EventBus.getDefault().post(EncourageGiftSendSuccessEvent())
            if (it == 1) {
                (isGiftSent as MutableLiveData).value = true
                // Only the first success schedules the hide; because it sits in the timer set,
                // onClear cancels it.
                mCompositeDisposable.add(
                        Observable.timer(3, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ isShowView.apply { (this as MutableLiveData).value = false } }, RxUtils.errorConsumer(TAG))
                )
            }
        }
        MLog.info(TAG, "onClickSendGift,the gift info is:$giftConfigInfo")
        var count = 0
        // repeat resubscribes the send count times; a false result throws inside onNext, which
        // ends the chain in the error handler, so later repeats are not sent.
        sendGiftDisposables.add(CoreManagerBase.getCore(GiftCore::class.java)
                .sendGiftWithResult(giftConfigInfo.giftId, channelCore.currentTopMicId, 1, 1)
                .repeat(giftConfigInfo.count.toLong())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (!it) {
                        throw Throwable("送礼失败")
                    }
                    // count is 1-based, so with count 3 and all successes onSuc sees 1, 2 and 3,
                    // and the event is posted three times.
                    if (it) onSuc(++count)
                }, { MLog.error(TAG, "sendGift error:${it.message}") })
        )
    }

    fun onClear() {
        MLog.info(TAG, "onClear")
        // A miss is recorded only if the prompt is still visible without a successful send.
        if (isShowView.value == true && isGiftSent.value != true) {
            EncourageGiftLimitManager.onGiftNotSend()
        }
        mCompositeDisposable.clear()
    }

    fun onDestroy() {
        MLog.info(TAG, "onDestroy")
        onClear()
        // Also cancels any gift send still in progress.
        sendGiftDisposables.clear()
    }

}
