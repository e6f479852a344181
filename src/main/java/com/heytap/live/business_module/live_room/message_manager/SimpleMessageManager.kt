/*
 * Batches room messages and hands them to a view on the main thread at a fixed interval. Producers
 * append under one lock shared by every instance; play() starts a self-rescheduling loop on a
 * main-looper Handler, and release() stops it and drops the view and buffer.
 */
package com.heytap.live.business_module.live_room.message_manager

import android.os.Handler
import android.os.Looper

import com.heytap.browser.yoli.log.LogFacade
import com.heytap.live.business_module.live_room.model.RoomMessage
import com.heytap.live.youth_mode.base.ListUtils

class SimpleMessageManager(
        private var messageView: MessageView?,
        private val delayMillis: Int
) : MessageManager {

    private val handler = Handler(Looper.getMainLooper())
    private var bufferList: MutableList<RoomMessage>? = ArrayList<RoomMessage>()


    override fun play() {
        // Removing first keeps repeated play() calls from starting a second loop.
        handler.removeCallbacks(this)
        handler.post(this)
    }

    override fun addMessage(chatMsg: RoomMessage) {
        synchronized(LOCK) {
            // Recreates the buffer after release() set it to null.
            if (bufferList == null) {
                bufferList = ArrayList()
            }
            bufferList!!.add(chatMsg)
        }
    }

    override fun addMessage(chatLists: MutableList<RoomMessage>) {
        if (ListUtils.isListEmpty(chatLists)) {
            return
        }

        synchronized(LOCK) {
            if (bufferList == null) {
                bufferList = ArrayList()
            }
            bufferList!!.addAll(chatLists)
        }
    }

    /**
     * 删除所有回调，清空list
     */
    override fun release() {
        handler.removeCallbacks(this)
        messageView = null
        bufferList!!.clear()
        bufferList = null
    }

    override fun run() {
        // Once release() has set the view to null, the loop ends here without rescheduling.
        if (messageView == null) {
            return
        }

        if (bufferList.isNullOrEmpty()) {
            handler.removeCallbacks(this)
            handler.postDelayed(this, delayMillis.toLong())
            LogFacade.e("SimpleMessageManager", "run---mBufferLists is empty")
            return
        }

        synchronized(LOCK) {
            // The view gets the live buffer, which is cleared right after it returns, so it must
            // copy any messages it keeps.
            messageView!!.updateMessageView(bufferList!!)
            bufferList!!.clear()
        }

        handler.removeCallbacks(this)
        handler.postDelayed(this, delayMillis.toLong())
    }

    companion object {
        private val LOCK = Any()

    }
}
