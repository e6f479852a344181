/*
 * Turns repeated start calls into timed batch deliveries: startWork arms a timer whose task takes
 * the result queue's contents and hands them to the callback on the main thread, unless stopWork
 * has marked the dispatcher idle first. The idle flag keeps at most one delivery pending.
 */
package com.yy.mobile.ui.publicchat.model.dispatch

import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ui.publicchat.model.queue.MessageQueue2
import com.garvato.core.channel.ChannelMessage

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class DeliveryDispatcher(private val resultQueue: MessageQueue2
,private val deliveryCallback: DeliveryCallback
) : WorkDispatcher {


    companion object {
        const val TAG = "PublicChatDispatcher"
        /**
         * A start call made while working is skipped until this many calls have built up: calls
         * one to five are skipped, and the sixth reaches 6 and may go ahead.
         */
        const val MAX_START_ATTEMPTS = 6
    }


    private var idle = true
    private var deliveryDisposable : Disposable? = null
    /**
     * 10 ms for the first delivery after construction or stopWork, then 500 ms for every later
     * start.
     */
    private var delayMillis = 10L

    override fun startWork() {
        startAttempts++
        // after too many skipped attempts, restart even while still marked working, unless a delivery is still pending
        if(isWorking() && (startAttempts < MAX_START_ATTEMPTS || deliveryDisposable?.isDisposed == false)) {
            MLog.warn(TAG,"deliveryDispatcher is working")
            return
        }
        if(resultQueue.size() == 0) {
            MLog.warn(TAG,"resultQueue size is 0")
            return
        }
        MLog.debug(TAG,"DeliveryDispatcher Start")
        RxUtils.dispose(deliveryDisposable)
        idle = false
        startAttempts = 0
        // The timer emits off the main thread, so takeAll runs there and only the callback is
        // moved to the main thread.
        deliveryDisposable = Observable.timer(delayMillis,TimeUnit.MILLISECONDS)
            .map {resultQueue.takeAll().apply {
                MLog.debug(TAG,"resultQueue Size: ${resultQueue.size()}," +
                        "  data Size: $size")
            }}
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                    // Skips delivery if stopWork ran first; setting idle again lets the next
                    // startWork schedule a new batch.
                    if(!idle) {
                        idle = true
                        deliveryCallback.timeToUpdateData(it)
                    }
            },{
                    idle = true
            })
        delayMillis = 500L
    }

    override fun stopWork() {
        idle = true
        delayMillis = 10L
        MLog.debug(TAG,"DeliveryDispatcher Stop")
        RxUtils.dispose(deliveryDisposable)
    }

    override fun isWorking(): Boolean {
        return !idle
    }

    private var startAttempts = 0

    interface DeliveryCallback {
        fun timeToUpdateData(messageList: Collection<ChannelMessage>)
    }

}
