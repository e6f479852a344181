package com.heytap.live.business_module.live_room.message_manager

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.heytap.browser.yoli.log.LogFacade
import com.heytap.live.R
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.business_module.live_room.adapter.CommentListAdapter
import com.heytap.live.business_module.live_room.adapter.LiveRoomTopHeaderListAdapter
import com.heytap.live.business_module.live_room.model.RoomMessage
import com.heytap.live.business_module.live_room.operator.LiveRoomMessageHelper
import com.heytap.live.databinding.LiveActivityLiveRoomBinding

class SimpleMessageManager2(private val mMessageView: RecyclerView) :
    MessageView {

    private var mCommentListAdapter: CommentListAdapter? = null
    private var topHeaderAdapter: LiveRoomTopHeaderListAdapter? = null
    private var messageBuffer: MessageManager? = null
    private var newHintView: TextView? = null
    private var bufferTime = DEFAULT_BUFFER_TIME
    private val scrollOffset = DEFAULT_SCROLL_OFFSET
    private var mBinding: LiveActivityLiveRoomBinding? = null

    private fun initBufferMessage() {
        messageBuffer = SimpleMessageManager(this, bufferTime)
        messageBuffer!!.play()
    }

    private fun addScrollListener() {
        mMessageView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Not scrollable downward means the list is at the bottom, so the unread hint is
                // cleared.
                if (!recyclerView.canScrollVertically(1)) {
                    mCommentListAdapter?.apply {
                        setIsScrollBottom(true)
                    }
                    newHintView?.text = ""
                    newHintView?.visibility = View.GONE
                    mCommentListAdapter?.updateUnReadMessageNum(0)
                } else {
                    mCommentListAdapter?.apply {
                        setIsScrollBottom(false)
                    }
                }
            }
        })
    }

    /**
     * 发送多条消息
     */
    override fun sendMultiMsg(list: MutableList<RoomMessage>) {
        // Before ready() the buffer is null and messages are dropped.
        messageBuffer?.let {
            messageBuffer!!.addMessage(list)
        }

    }

    /**
     * 发送单条消息
     */
    override fun sendSingleMsg(chatMsg: RoomMessage) {
        messageBuffer?.let {
            messageBuffer!!.addMessage(chatMsg)
        }

    }

    /**
     * 唤起UI更新
     */
    override fun updateMessageView(mBufferLists: MutableList<RoomMessage>) {
        LogFacade.e(TAG, "run---updateMessageView  mBufferLists ：${mBufferLists.size}")
        val list = arrayListOf<RoomMessage>()
        for (message in mBufferLists) {
            // Types other than these three are dropped; leave messages only refresh the top header
            // and never reach the list.
            when (message.type) {
                "leaveRoomV1" -> {
                    LiveRoomMessageHelper.instance.updateTopHeader(topHeaderAdapter!!, mBinding!!, message)
                }
                "enterRoomV1" -> {
                    LiveRoomMessageHelper.instance.updateTopHeader(topHeaderAdapter!!, mBinding!!, message)
                    if (list.isNotEmpty() && list[list.size - 1].commentMessageType == 1002 && (message.timestamp - list[list.size - 1].timestamp) < 200) {
                        // an enter-room message right after another one is skipped
                    } else {
                        list.add(message)
                    }
                }
                "commentV1" -> {
                    list.add(message)
                }
            }
        }
        // An empty batch causes no scroll and no unread hint.
        if (list.isEmpty()) {
            return
        }
        updateBottomMessage(list)
    }

    private fun updateBottomMessage(mBufferLists: List<RoomMessage>) {
        // Captured before the items are added, so the new rows do not change whether we follow the
        // bottom.
        val canScrollToBottom = mCommentListAdapter!!.isScrollBottom()
        mCommentListAdapter?.apply {
            setCanScrollToBottom(canScrollToBottom)
        }
        val isLastItemEnter = mCommentListAdapter!!.lastMessageIsEnter()
        // This per-message path runs only when the list already ends with an enter message and the
        // batch starts with one; otherwise the whole batch is appended at once.
        if (isLastItemEnter && mBufferLists[0].commentMessageType == 1002) {
            for (message in mBufferLists) {
                // enter-room messages within a second of the last shown one replace it
                if (mCommentListAdapter!!.lastMessageIsEnter() && message.commentMessageType == 1002) {
                    val timestamp = message.timestamp
                    // Within 1000 of the shown one, for example 5000 then 5600, the last row is
                    // overwritten in place instead of appended.
                    if (timestamp - mCommentListAdapter!!.getLastItem()!!.timestamp < 1000) {
                        mCommentListAdapter!!.updateCustomMessage(mCommentListAdapter!!.itemCount - 1, message)
                    } else {
                        mCommentListAdapter!!.addCustomMessage(message)
                    }
                } else {
                    mCommentListAdapter!!.addCustomMessage(message)
                }
            }
        } else {
            mCommentListAdapter!!.addCustomMessageList(mBufferLists)
        }
        if (!canScrollToBottom) {
            newHintView?.visibility = View.VISIBLE
            newHintView?.text = String.format(
                AppContextHolder.getInstance().appContext
                    .getString(R.string.live_room_un_read_message_hint,
                        mCommentListAdapter?.getUnReadMessageNum()))
        } else {
            runToBottom()
        }
    }

    override fun release() {
        hideNewsView()
        if (messageBuffer != null) {
            messageBuffer!!.release()
        }
    }

    /**
     * 调整评论区到底部
     */
    fun runToBottom() {
        // Posted so the position is computed after the adapter has laid out the new items.
        mMessageView.post {
            val needScrollToPosition =
                mCommentListAdapter!!.itemCount - 1
            val layoutManager =
                mMessageView.layoutManager as LinearLayoutManager
            // When far from the end, jump to within scrollOffset items first so the smooth scroll
            // stays short. With 100 items and last visible 40: 99 - 40 = 59 >= 10, so jump to 89,
            // then smooth scroll to 99.
            if (needScrollToPosition - layoutManager.findLastVisibleItemPosition()
                >= scrollOffset) {
                mMessageView.scrollToPosition(needScrollToPosition - scrollOffset)
            }
            mMessageView.smoothScrollToPosition(needScrollToPosition)
            hideNewsView()
        }
    }

    private fun hideNewsView() {
        mCommentListAdapter?.apply {
            setIsScrollBottom(true)
        }
        newHintView?.text = ""
        newHintView?.visibility = View.GONE
        mCommentListAdapter?.updateUnReadMessageNum(0)
    }

    fun setAdapter(adapter: CommentListAdapter) {
        mCommentListAdapter = adapter
        mCommentListAdapter!!.setSimpleMessageAdapter(this)
    }

    fun bindNewHintView(newHintView: TextView) {
        this.newHintView = newHintView
    }

    fun bindTopHeaderAdapter(topHeaderListAdapter: LiveRoomTopHeaderListAdapter) {
        topHeaderAdapter = topHeaderListAdapter
    }

    fun bindActivityLiveRoomBinding(activityLiveRoomBinding: LiveActivityLiveRoomBinding) {
        mBinding = activityLiveRoomBinding
    }

    /**
     * Bind the hint view, adapters and binding first: the hint click listener is attached only if
     * newHintView is already set, and updateMessageView dereferences topHeaderAdapter and mBinding
     * with !!.
     */
    fun ready() {
        addScrollListener()
        initBufferMessage()
        newHintView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                runToBottom()
            }
        })
    }

    /**
     * Read only when ready() builds the buffer, so call this before ready(). Negative values fall
     * back to 400; zero is kept.
     */
    fun setBufferTime(bufferTime: Int) {
        this.bufferTime = if (bufferTime < 0) DEFAULT_BUFFER_TIME else bufferTime
    }

    companion object {
        private const val DEFAULT_BUFFER_TIME = 400
        private const val DEFAULT_SCROLL_OFFSET = 10
        const val TAG = "SimpleMessageManager"
    }

}
