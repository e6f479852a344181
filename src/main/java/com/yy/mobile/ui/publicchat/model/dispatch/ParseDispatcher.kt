/*
 * Runs one background thread that blocks on the wait queue, parses each message it takes with the
 * given parser and passes successful ones to the listener. startWork starts the thread at most
 * once. stopWork sets the stop flag and interrupts the thread, which wakes a blocking next() so
 * the loop can exit. Since a Thread cannot be started twice, a stopped dispatcher stays stopped.
 */
package com.yy.mobile.ui.publicchat.model.dispatch

import com.yy.mobile.ui.publicchat.model.parser.MessageParser
import com.yy.mobile.ui.publicchat.model.queue.MessageQueue2
import com.yy.mobile.util.log.MLog
import com.garvato.core.channel.ChannelMessage

class ParseDispatcher : Thread, WorkDispatcher {


    companion object {
        const val TAG = "ParseDispatcher"
    }

    private var isStop: Boolean = true
    private lateinit var defaultParser:MessageParser
    private lateinit var queue:MessageQueue2
    private lateinit var listener:ParseListener

    constructor() : super()

    constructor(defaultParser: MessageParser, waitQueue: MessageQueue2, listener: ParseListener)
            :this() {
        this.defaultParser = defaultParser
        this.queue = waitQueue
        this.listener = listener
        MLog.info(TAG,"parseThread created")
    }


    override fun startWork() {
        MLog.info(TAG,"parseThread start work, isStop = $isStop")
        // isStop and the thread state gate start() so a thread is never started twice. It is cleared before
        // start(): the new thread's loop runs only while it is false.
        if (isStop && state == Thread.State.NEW) {
            isStop = false
            this.start()
        }
    }

    override fun stopWork() {
        isStop = true
        interrupt()
        MLog.info(TAG,"parseThread stop work")
    }

    override fun isWorking(): Boolean {
        val alive = super.isAlive()
        MLog.info(TAG,"isWorking: isAlive = $alive")
        // True only while the thread runs and no stop was requested, so it turns false right after
        // stopWork, even before the thread exits.
        return alive && !isStop
    }

    override fun run() {
        while (!isStop) {
            try {
                val message = queue.next()
                // parse synchronized
                MLog.debug(TAG,"parse begin")
                val parse = defaultParser.parse(message)
                MLog.debug(TAG,"parse end")
                if(parse) {
                    listener.onParseSuccess(message)
                }else {
                    MLog.warn(TAG,"parse message error")
                }
            }
            catch (e: InterruptedException) {
                // An interrupt without a stop request is ignored and the loop waits again; on stop
                // the interrupt flag is restored before returning.
                if(isStop) {
                    MLog.info(TAG,"quit parseDispatcher thread")
                    currentThread().interrupt()
                    return
                }
            }
            catch (thr: Exception) {
                MLog.error(TAG,"parse message exception ",thr)
            }
        }
        MLog.info(TAG,"quit parseDispatcher thread")
    }

    interface ParseListener{
        fun onParseSuccess(message: ChannelMessage)
    }
}
