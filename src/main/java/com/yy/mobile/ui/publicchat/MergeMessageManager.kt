/*
 * Batches ENTER-type chat messages into one MergeChannelMessage per type and then replays the
 * merged senders one by one in the shown line. The first mergeMessage of a batch starts a 2.5 s
 * timer and each accepted message joins the per-type entry in mergeMessageMap; when the timer
 * fires on the main thread, process posts a ChannelMessageHolder for each entry and empties the
 * map. When a MergeMessageHolder event reports the merged message as shown, startRefresh steps its
 * spannable and uid through the list into the bound TextView. onCreate and onDestroy bind and tear
 * down this state for one host name.
 */
package com.yy.mobile.ui.publicchat

import android.text.TextUtils
import android.widget.TextView
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.EventBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.ui.publicchat.model.message.ChannelMessageHolder
import com.yy.mobile.ui.publicchat.model.message.MergeMessageHolder
import com.yy.mobile.util.log.MLog
import com.garvato.core.channel.ChannelMessage
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class MergeMessageManager : EventCompat {

    companion object {
        private const val TAG = "PublicChatParseManager"

        /**  自动合并的延时  */
        const val MERGE_DELAY_MS = 2500L
        /**  自动刷新合并消息的延时  */
        const val REFRESH_INTERVAL_MS = 300L
        val instance = MergeMessageManager()
    }

    private var refreshTimer: Disposable? = null

    private var mergeTimer: Disposable? = null

    private var eventBinder: EventBinder<MergeMessageManager>? = null

    /**
     * Host that last called onCreate; onDestroy only tears down for this same name, so a late
     * onDestroy from an earlier host leaves a newer host's state alone.
     */
    var hostActivityName: String = ""

    /**
     * True from the start of a merge window until its timer fires or fails; gates re-entry in
     * startMergeTimer and the timer callback, and onDestroy sets it false.
     */
    private var mergeTimerStarted = false

    /** 待合并消息列表, 是以类型为Key的  */
    private val mergeMessageMap = ConcurrentHashMap<MergeChannelMessage.MergeMessageType, MergeChannelMessage>()

    fun onCreate(host: String) {
        onEventBind()

        this.hostActivityName = host
    }

    fun onDestroy(host: String) {
        if (!TextUtils.equals(host, this.hostActivityName)) {
            return
        }
        onEventUnBind()
        mergeTimerStarted = false
        refreshTimer?.dispose()

        mergeTimer?.dispose()

        mergeMessageMap.clear()
    }

    /**
     * 某些类型的消息可以合并显示
     *
     * @param msg 要合并的消息
     * @param type 消息类型。相同类型的消息可以合并
     * @return 是否合并成功，false代表合并失败，消息不合并，应该直接显示
     */
    fun mergeMessage(msg: ChannelMessage, type: MergeChannelMessage.MergeMessageType): Boolean {
        // Started before the type check, so even a rejected message opens a merge window.
        this.startMergeTimer()

        if (!isAllowMerge(msg, type)) {
            MLog.debug(TAG, "该消息不允许合并，合并失败！！！")
            return false
        }

        //特殊符号过滤
        msg.nickname = System.getProperty("line.separator")?.let { msg.nickname.replace(it, "") }

        var mergeMessage: MergeChannelMessage? = this.mergeMessageMap[type]  //获取的是同类型的消息

        if (mergeMessage == null) {
            // The first message of a type supplies the merged message's display fields and is
            // stored in the map.
            mergeMessage = createMergeChannelMessage(msg, type)
        }

        // Overwritten by each message, so the merged message carries the latest sender's from tail
        // value, or an empty string.
        mergeMessage.from = if (msg.tailMap["from"] != null) msg.tailMap["from"]!! else ""

        // Rejects once the list already holds more than 9 entries; false tells the caller to show
        // the message directly.
        if (mergeMessage.mergeMsgList.size > 9) {
            MLog.debug(TAG, "超过条数限制，合并失败！！！")
            return false
        }

        mergeMessage.addMergeMessageInfo(msg)

        MLog.debug(TAG, "merge success")

        return true
    }

    /**
     * Handled synchronously when the UI shows a merged message; restarts the replay for that
     * message.
     */
    @BusEvent(sync = true)
    fun onMergeMessageShow(event: MergeMessageHolder) {
        startRefresh(event.mergeChannelMessage)
    }

    /**
     * 启动合并任务，MERGE_DELAY_MS毫秒后合并    已经存入mergeMessageMap的消息
     * 可以重入
     */
    private fun startMergeTimer() {
        if (alreadyStart()) {
            MLog.debug(TAG, "merge timer already start")
            return
        }
        MLog.debug(TAG, "start merge timer")

        this.mergeTimerStarted = true

        // One-shot timer delivered on the main thread; the callback re-checks the flag so a window
        // ended by onDestroy posts nothing, and the error path clears the flag so the next
        // mergeMessage can open a new window.
        this.mergeTimer = Flowable.timer(MERGE_DELAY_MS, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                if (this.mergeTimerStarted) {
                    this.process()
                    this.mergeTimerStarted = false
                }
            }, Consumer<Throwable>{
                this.mergeTimerStarted = false
            })
    }

    private fun alreadyStart(): Boolean {
        return mergeTimerStarted
    }

    private fun startRefresh(mergeMessage: MergeChannelMessage) {
        //先停掉上一个patch的合并信息的刷新再继续
        refreshTimer?.dispose()
        MLog.debug(TAG, "show mergeMessage and start refresh: " + mergeMessage.mergeMsgList.size)

        //延时展示   界面已经显示了部分，剩余部分展示
        refreshTimer = Flowable.interval(330, REFRESH_INTERVAL_MS, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<Long> {
                // First tick after 330 ms, then every 300 ms; with index 0 and 4 entries, ticks at
                // 330, 630 and 930 ms show entries 1 to 3 and the fourth tick stops the timer.
                showNextMessage(mergeMessage)
            })
    }

    /**
     * 给上层返回要显示的合并消息
     */
    private fun createMergeChannelMessage(msg: ChannelMessage, type: MergeChannelMessage.MergeMessageType): MergeChannelMessage {
        // The returned object is the one stored in mergeMessageMap, so later messages of this type
        // are added to it.
        val channelMsg = MergeChannelMessage()

        channelMsg.mergeType = type
        channelMsg.nickname = msg.nickname
        channelMsg.uid = msg.uid
        channelMsg.nobleLevel = msg.nobleLevel
        channelMsg.vulgarLevel = msg.vulgarLevel
        channelMsg.tailMap = msg.tailMap
        channelMsg.medalEntryList = msg.medalEntryList
        channelMsg.sid = msg.sid
        channelMsg.spannable = msg.spannable

        //以type为key的map中放入该消息
        mergeMessageMap.put(type, channelMsg)
        return channelMsg
    }

    private fun showNextMessage(mergeMessage: MergeChannelMessage) {
        if (allowShowNext(mergeMessage)) {
            // Moves index forward one and takes that entry's spannable and uid, so the shown line
            // now stands for the next sender.
            val next = mergeMessage.index + 1
            val newMsg = mergeMessage.mergeMsgList[next]
            mergeMessage.index = next
            mergeMessage.spannable = newMsg.spannable
            mergeMessage.uid = newMsg.uid

            updateView(mergeMessage)
        } else {
            // Stops the replay once the list is used up or the current uid is the logged-in
            // user's.
            refreshTimer?.dispose()
        }
    }

    private fun allowShowNext(mergeMessage: MergeChannelMessage): Boolean {
        val msgList = mergeMessage.mergeMsgList
        val next = mergeMessage.index + 1
        // Replay halts on the logged-in user's own entry, leaving it displayed.
        if (mergeMessage.uid == LoginUtil.getUid()) {
            return false
        }
        return next < msgList.size
    }

    private fun updateView(msg: MergeChannelMessage?) {
        if (msg == null || msg.spannableTarget == null) {
            return
        }

        val target: TextView = msg.spannableTarget.get() ?: return

        // The TextView may now show another message; its tag must equal this uniqueId or the
        // update is dropped.
        if (msg.uniqueId != target.tag) {
            return
        }

        try {
            target.text = msg.spannable
        } catch (e: IndexOutOfBoundsException) {
            // Rebuilds the failure text from every span with its start and end, such as "X(0,5) ",
            // and rethrows with the original cause.
            val spannable = msg.spannable
            val spans = spannable.getSpans(0, spannable.length, Any::class.java)
            val builder = StringBuilder()
            for (span in spans) {
                val start = spannable.getSpanStart(span)
                val end = spannable.getSpanEnd(span)
                builder.append(span.toString() + "(" + start + "," + end + ") ")
            }
            throw RuntimeException(builder.toString(), e)
        }

    }

    /**
     * 判断消息类型是否可以合并
     */
    private fun isAllowMerge(message: ChannelMessage, type: MergeChannelMessage.MergeMessageType): Boolean {

        // 当前只有进房消息可以合并
        return type == MergeChannelMessage.MergeMessageType.ENTER
    }

    /**
     * 将合并过的消息显示出来，以type为key保存的列表中的所有消息
     */
    private fun process() {

        if (mergeMessageMap.isEmpty()) { //是空的，不处理后续逻辑
            return
        }

        for (entry in mergeMessageMap.entries) { //遍历Map 把每个消息体设置给ChannelMessageHolder标识符的消息
            EventBus.getDefault().post(ChannelMessageHolder(entry.value))
            MLog.debug(TAG, ": 合并了 ${entry.value.mergeMsgList.size}条消息")
        }

        // Clearing ends the batch, so the next mergeMessage of that type creates a new
        // MergeChannelMessage.
        mergeMessageMap.clear()
    }

    override fun onEventBind() {
        if (eventBinder == null) {
            // The binder is created once and reused on later onCreate calls.
            eventBinder = MergeMessageManagerEventBinder()
        }
        eventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        eventBinder?.unBindEvent()
    }


}
