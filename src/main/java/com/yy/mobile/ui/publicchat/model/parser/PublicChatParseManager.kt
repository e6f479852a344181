/*
 * Queues incoming channel messages for background parsing and fans the parsed results out to
 * registered listeners. Messages arrive from the event bus through onAppendChannelMessage or
 * directly through add. They pass allowAdd's gates into waitParseQueue, and a ParseDispatcher
 * running the current MessageParser calls back onParseSuccess. Accepted results go to resultQueue,
 * whose DeliveryDispatcher hands batches to every live listener. addParseListener must come first:
 * it binds events, installs the parser, resets both queues and starts parsing, while removing the
 * last listener tears all of this down.
 */
package com.yy.mobile.ui.publicchat.model.parser

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.ui.publicchat.PublicChatNotice
import com.yy.mobile.ui.publicchat.model.dispatch.DeliveryDispatcher
import com.yy.mobile.ui.publicchat.model.dispatch.ParseDispatcher
import com.yy.mobile.ui.publicchat.model.dispatch.WorkDispatcher
import com.yy.mobile.ui.publicchat.model.message.ChannelMessageHolder
import com.yy.mobile.ui.publicchat.model.queue.BlockingMessageQueue
import com.yy.mobile.ui.publicchat.model.queue.MessageQueue2
import com.yy.mobile.ui.publicchat.model.queue.SizeLimitedMessageQueue
import com.yy.mobile.util.log.MLog
import com.garvato.core.channel.ChannelMessage
import java.lang.ref.WeakReference

open class PublicChatParseManager @JvmOverloads constructor(
    val waitParseQueue: MessageQueue2 = BlockingMessageQueue(),
    val resultQueue: MessageQueue2 = SizeLimitedMessageQueue()
) : EventCompat, ParseDispatcher.ParseListener {
    companion object {
        private const val TAG = "PublicChatParseManager"
    }

    /**
     * Holds only the most recently added listener; its interceptors alone are consulted, while
     * results reach every listener in listenerMap.
     */
    private var listenerRef: WeakReference<ParseListener>? = null
    /**
     * Gate checked by allowAdd; set by addParseListener and onJoinChannelSuccess, cleared by
     * release and onLeaveCurrentChannel.
     */
    private var channelJoined = false

    private var dispatcher: WorkDispatcher? = null
    private var parser: MessageParser? = null

    private var eventBinder: EventBinder<PublicChatParseManager>? = null

    /**
     * Keyed by hashCode, so adding a listener again replaces its entry; insertion order sets
     * delivery order, and collected listeners are skipped.
     */
    private var listenerMap: MutableMap<Int, WeakReference<ParseListener>> = LinkedHashMap<Int, WeakReference<ParseListener>>()

    private val resultDispatcher: WorkDispatcher =
        DeliveryDispatcher(resultQueue, object : DeliveryDispatcher.DeliveryCallback {
            override fun timeToUpdateData(messageList: Collection<ChannelMessage>) {
                for (weakSetLog in listenerMap.values) {
                    weakSetLog.get()?.onParseResult(messageList)
                }
            }
        })


    interface ParseListener {
        //实现对象需要将到达的消息转化为UI上的相应Item
        fun onParseResult(messages: Collection<ChannelMessage>)
        //作用于消息解析之前
        fun onInterceptBeforeParse(message: ChannelMessage): Boolean {
            return false
        }
        //作用于消息解析之后展示之前
        fun onInterceptBeforeShow(message: ChannelMessage): Boolean {
            return false
        }
    }


    //解析、消息处理器都由这个类管理
    fun addParseListener(parseListener: ParseListener, parser: MessageParser) {
        // Subscribes to ChannelMessageHolder events; repeat calls reuse the same binder object.
        onEventBind()
        MLog.info(TAG, "addParseListener ${parseListener}")
        if (listenerMap?.containsKey(parseListener.hashCode()) ?: false) {
            listenerMap!!.remove(parseListener.hashCode())
        }

        listenerRef = WeakReference(parseListener)
        listenerMap!![parseListener.hashCode()] = listenerRef!!
        this.parser = parser

        // Switching listeners discards anything pending or undelivered, and the result dispatcher
        // stays stopped until onParseSuccess queues a new result.
        waitParseQueue.clear()
        resultQueue.clear()

        resultDispatcher.stopWork()
        dispatcher?.stopWork()

        // The previous dispatcher is stopped before it is replaced, so only one parser runs at a
        // time; the latest parser applies to every listener.
        dispatcher = ParseDispatcher(parser, waitParseQueue, this)
        dispatcher?.startWork()
        channelJoined = true
    }

    fun removeParseListener(parseListener: ParseListener) {
        listenerMap.remove(parseListener.hashCode())
        // Removing the last listener releases the event binding, both dispatchers, the parser and
        // both queues.
        if(listenerMap.isEmpty()){
            release()
        }
    }

    private fun release() {
        MLog.info(TAG, "release ")
        onEventUnBind()
        channelJoined = false

        dispatcher?.stopWork()
        dispatcher = null

        parser = null

        resultDispatcher.stopWork()

        waitParseQueue.clear()
        resultQueue.clear()

    }

    fun onJoinChannelSuccess() {
        channelJoined = true
    }

    fun onLeaveCurrentChannel() {
        MLog.info(TAG, "onLeaveChannel release")
        // The parse dispatcher keeps running, but with channelJoined false allowAdd rejects new
        // messages until onJoinChannelSuccess or addParseListener is called.
        channelJoined = false
        resultQueue.clear()
        waitParseQueue.clear()
        resultDispatcher.stopWork()
    }

    override fun onParseSuccess(message: ChannelMessage) {
        val parseListener = listenerRef?.get()
        val interceptBeforeShow = parseListener?.onInterceptBeforeShow(message)?: false
        // A PublicChatNotice is dropped when results are backing up: with 2 queued results it is
        // intercepted, while with 1 it is still queued.
        val intercept = interceptBeforeShow || 
                        resultQueue.size()>1 && message is PublicChatNotice
        if(intercept) {
            MLog.info(TAG, "intercept before show") //处理被拦截后消息
        }else if (resultQueue.add(message)) {
            resultDispatcher.startWork()
        }else {
            MLog.warn(TAG, "add message error")
        }
    }

    @BusEvent
    fun onAppendChannelMessage(event: ChannelMessageHolder) {
        add(event.channelMessage)
    }

    fun add(message: ChannelMessage) {
        if (allowAdd(message)) {
            MLog.info(TAG, "add parse request")
            waitParseQueue.add(message)
            makeSureParseDispatcherWorking()
        }
    }

    private fun allowAdd(message: ChannelMessage): Boolean {
        if (listenerMap == null || listenerMap!!.isEmpty()) {
            return false
        }
        // Order matters here: the before-parse interceptor still runs when the channel is not
        // joined, before the channelJoined check rejects the message.
        val parseListener = listenerRef?.get()
        val interceptBeforeParse = parseListener?.onInterceptBeforeParse(message)?:false
        if (interceptBeforeParse) {
            return false
        }
        if (!channelJoined) {
            return false
        }

        return true
    }

    private fun makeSureParseDispatcherWorking() {
        if (parser == null) {
            MLog.error(TAG, "current parser is null")
            return
        }
        // Recreates the dispatcher lazily if it has been cleared, reusing the current parser and
        // the same wait queue.
        if (dispatcher == null) {
            MLog.info(TAG, "parseDispatcher dead and try to restart")
            dispatcher = ParseDispatcher(parser!!, waitParseQueue, this)
        }
        if (!dispatcher!!.isWorking()) {
            dispatcher?.startWork()
        }
    }

    override fun onEventBind() {
        if(eventBinder == null) {
            eventBinder = `PublicChatParseManager$$EventBinder`()
        }
        eventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        eventBinder?.unBindEvent()
    }
}
