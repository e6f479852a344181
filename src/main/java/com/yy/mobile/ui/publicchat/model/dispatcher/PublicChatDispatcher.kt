/*
 * Collects all waiting messages from a result queue in batches and hands each batch to a callback
 * on the Android main thread. Each startWork that passes its checks schedules an RxJava timer.
 * When the timer fires, the queue is drained on the timer's thread, and the result is passed to
 * the callback on the main thread. The idle flag marks a batch in flight, and the first batch
 * after creation or stopWork waits 10 ms while later ones wait 500 ms.
 */
package com.yy.mobile.ui.publicchat.model.dispatcher

import com.yy.mobile.ui.publicchat.model.queue.MessageQueue
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.channel.ChannelMessage
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 消息发送器，由此器来调控消息队列
 */
class PublicChatDispatcher
constructor(private val resultQueue: MessageQueue, private val deliveryCallback: DeliveryCallback)
    : MessageDispatcher {

    companion object {
        const val TAG = "PublicChatDispatcher"
        const val MAX_RETRY_COUNT = 6
    }

    // Holds the pending timer chain, which is disposed before each new batch and in stopWork.
    private var subscription: Disposable? = null


    private var attemptCount = 0

    // Set to false when a batch is scheduled and back to true on delivery, error or stopWork.
    private var idle = true

    /**
     * 默认消息发送间隔 10 ms
     */
    private var delayMillis = 10L

    /**
     * 限定好在主线程分发消息
     */
    interface DeliveryCallback {
        fun deliver(data: Collection<ChannelMessage>)
    }

    /**
     * 开始发送消息
     */
    override fun startWork() {
        // Counted before any check, so calls that find the queue empty also count. After
        // MAX_RETRY_COUNT calls the busy check is skipped when no batch is still pending, so a
        // flag stuck busy cannot block delivery for good.
        attemptCount++
        //如果消息发送器正在工作中，不再执行任何操作
        if (isWorking() && (attemptCount < MAX_RETRY_COUNT || subscription?.isDisposed == false)) {
            //            延迟发送达到次数则强制将状态调整为false
            MLog.warn(TAG, "deliveryDispatcher is working")
            return
        }
        //消息队列为空暂时不进行消息发送
        if (resultQueue.size() == 0) {
            MLog.warn(TAG, "resultQueue size is 0")
            return
        }

        MLog.debug(TAG, "DeliveryDispatcher Start")

        // Drops an earlier chain that the retry rule let through, so two batches never run at
        // once.
        RxUtils.dispose(subscription)

        idle = false
        attemptCount = 0

        subscription = Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
                .map { collectMessages(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The batch is delivered only while still marked busy, and messages already
                    // taken are dropped otherwise.
                    if (!idle) {
                        idle = true
                        //消息发送到主线程
                        deliveryCallback.deliver(it)
                    }
                }) {
                    // On error only the flag is reset, and no messages from that batch are
                    // delivered.
                    idle = true
                }
        //首次发送之后的发送间隔为 500 ms

        delayMillis = 500;
    }

    override fun isWorking(): Boolean {
        return !idle
    }

    override fun stopWork() {
        idle = true
        // Resets the delay, so the first batch after stopWork goes out after 10 ms rather than 500
        // ms.
        delayMillis = 10L
        MLog.debug(TAG, "DeliveryDispatcher Stop")

        RxUtils.dispose(subscription)
    }

    //获取队列中的消息
    private fun collectMessages(it: Long): Collection<ChannelMessage> {
        // Runs on the timer's scheduler, not the main thread, and takes everything queued at that
        // moment.
        val data = resultQueue.takeAll()
        MLog.debug(TAG, "resultQueue Size: ${resultQueue.size()},"
                + "  data Size: " + data.size)
        return data
    }
}
