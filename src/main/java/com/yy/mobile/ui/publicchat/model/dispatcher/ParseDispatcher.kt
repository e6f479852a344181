/*
 * Runs one background thread that takes messages from a queue one at a time, parses each with the
 * given parser, and hands each message whose parse returns true to the listener. startWork starts
 * the thread once, and stopWork sets the stop flag and interrupts the thread to end the loop.
 */
package com.yy.mobile.ui.publicchat.model.dispatcher

import com.yy.mobile.ui.publicchat.model.queue.MessageQueue
import com.yy.mobile.ui.publicchat.model.parser.MessageParser
import com.yy.mobile.util.log.MLog
import com.garvato.core.channel.ChannelMessage

/**
 * 在单独的线程中从等待队列取出消息并解析，解析成功后回调监听器
 */
class ParseDispatcher : Thread, MessageDispatcher {

    private var isStop = true

    private lateinit var defaultParser: MessageParser
    private lateinit var queue: MessageQueue
    private lateinit var listener: ParseListener

    companion object {
        const val TAG = "ParseDispatcher"
    }

    interface ParseListener {
        fun onMessageParsed(message: ChannelMessage)
    }


    constructor()

    constructor(defaultParser: MessageParser, waitQueue: MessageQueue, listener: ParseListener) {
        this.defaultParser = defaultParser
        this.queue = waitQueue
        this.listener = listener
        MLog.info(TAG, "parseThread created")
    }

    override fun startWork() {
        MLog.info(TAG, "parseThread start work")
        // A thread can be started only once, so the NEW-state check keeps a later startWork from
        // calling start again, and a stopped dispatcher is not restarted.
        if (isStop && state == Thread.State.NEW) {
            isStop = false
            start()
        }
    }

    override fun stopWork() {
        isStop = true
        interrupt()
        MLog.info(TAG, "parseThread stop work")
    }

    override fun isWorking(): Boolean {
        // Returns false before start and right after stopWork, even while run has not yet
        // returned.
        return this.isAlive && !this.isStop
    }

    override fun run() {
        while (!isStop) {
            try {
                val message = queue.take()
                MLog.debug(TAG, "parse begin")
                val parsed = defaultParser.parse(message)
                MLog.debug(TAG, "parse end")
                if (parsed) {
                    listener.onMessageParsed(message)
                } else {
                    MLog.warn(TAG, "parse message error")
                }
            } catch (e: InterruptedException) {
                // An interrupt that does not come from stopWork is swallowed, and the loop goes
                // back to take.
                if (isStop) {
                    MLog.info(TAG, "quit parseDispatcher thread")
                    // Catching the exception clears the interrupt status, so it is set again
                    // before the thread exits.
                    Thread.currentThread().interrupt()
                    return
                }
            } catch (e: Exception) {
                // Any other failure, from parse or from the listener, is only logged, so one bad
                // message does not stop the thread.
                MLog.error(TAG, "parse message exception ", e)
            }

        }
        MLog.info(TAG, "quit parseDispatcher thread")
    }
}
