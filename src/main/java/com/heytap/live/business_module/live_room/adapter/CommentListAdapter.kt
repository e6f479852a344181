/*
 * Shows a live room's messages (announcements, chat lines and room-entry notices) as RecyclerView
 * rows and keeps only the newest 100. New messages are always added at the tail, and
 * removeOverItems then trims the oldest ones from the head, so older rows drop off the top. Each
 * message's commentMessageType is also its view type. Type 1000 gets the announcement layout and
 * every other type gets the message layout. Chat and entry rows are styled text whose leading '#'
 * is drawn as a level badge. Scrolling to the bottom is passed to the attached
 * SimpleMessageManager2 and only happens while canScrollToBottom is true.
 */
package com.heytap.live.business_module.live_room.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.heytap.browser.yoli.log.LogFacade
import com.heytap.live.R
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.business_module.live_room.message_manager.SimpleMessageManager2
import com.heytap.live.business_module.live_room.model.RoomMessage
import com.heytap.live.business_module.live_room.repository.LiveRoomRepository
import com.heytap.live.business_module.live_room.view.VerticalImageSpan
import com.heytap.live.databinding.LiveRoomItemAnnouncementLayoutBinding
import com.heytap.live.databinding.LiveRoomItemMessageLayoutBinding

class CommentListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var TAG = "LiveCommentListAdapter"
    /**
     * The backing list. Adding, trimming and binding all work on this reference, and setLiveList
     * or updateItemState may swap it for another list.
     */
    private var mDataList: MutableList<RoomMessage>? = ArrayList()
    private var mContext: Context
    /**
     * Stays null until setSimpleMessageAdapter is called, so scroll2Bottom does nothing before
     * then.
     */
    private var messageManager: SimpleMessageManager2? = null
    private val commentStateHelper: LiveRoomRepository

    @SuppressLint("CheckResult")
    fun setLiveList(list: MutableList<RoomMessage>) {
        // An empty list is ignored and the current rows stay. Otherwise the caller's own list
        // object becomes the backing list.
        if (list.isEmpty()) return
        mDataList = list
        notifyDataSetChanged()
    }

    /**
     * canScrollToBottom is checked here rather than by callers, so setCanScrollToBottom(false)
     * stops every automatic scroll from addCustomMessage.
     */
    private fun scroll2Bottom() {
        if (canScrollToBottom) {
            messageManager?.runToBottom()
        }
    }

    fun setCanScrollToBottom(shouldScrollToBottom: Boolean) {
        this.canScrollToBottom = shouldScrollToBottom
    }

    private var isScrollBottom: Boolean = true

    /**
     * The scroll position flag and the unread count are stored only here for other callers. Reads
     * and writes lock on the adapter instance, so they see one consistent value.
     */
    fun isScrollBottom(): Boolean {
        synchronized(this) {
            return isScrollBottom
        }
    }

    fun setIsScrollBottom(scrollBottom: Boolean) {
        synchronized(this) { isScrollBottom = scrollBottom }
    }

    private var unReadMessageNum: Int = 0

    fun getUnReadMessageNum(): Int {
        synchronized(this) {
            return unReadMessageNum
        }
    }

    fun updateUnReadMessageNum(num: Int) {
        synchronized(this) { unReadMessageNum = num }
    }

    private var canScrollToBottom = true

    class LiveAnnouncementHolder(private val announcementBinding: LiveRoomItemAnnouncementLayoutBinding) : RecyclerView.ViewHolder(announcementBinding.root) {
        fun getBinding() = announcementBinding
    }

    class LiveMessageHolder(private val messageBinding: LiveRoomItemMessageLayoutBinding) : RecyclerView.ViewHolder(messageBinding.root) {
        fun getBinding() = messageBinding
    }

    init {
        mContext = AppContextHolder.getInstance().getAppContext()
        commentStateHelper = LiveRoomRepository()
    }

    fun setSimpleMessageAdapter(msgManager: SimpleMessageManager2) {
        this.messageManager = msgManager
    }

    @SuppressLint("CheckResult")
    fun addCustomMessage(customMessage: RoomMessage, isOwnerMessage: Boolean = false) {
        // The insert is reported at itemCount - 1, which is computed after the add, so it is the
        // new tail index. Trimming runs after the insert notice so the two notices reach
        // RecyclerView in the order the list changed.
        mDataList?.add(customMessage)
        notifyItemInserted(itemCount - 1)
        removeOverItems()
        // Only the owner's own messages ask for a scroll, and even then only while
        // canScrollToBottom allows it.
        if (isOwnerMessage) {
            scroll2Bottom()
        }
    }


    private fun handleAddCustomMessage(dataInfo: RoomMessage) {
        mDataList?.add(dataInfo)
        notifyItemInserted(itemCount - 1)
        removeOverItems()
    }

    @SuppressLint("CheckResult")
    fun updateCustomMessage(position: Int, customMessage: RoomMessage) {
        // The message at position is removed and the new one is appended. The new content
        // therefore moves to the tail, and the change is reported at the last index.
        mDataList?.removeAt(position)
        mDataList?.add(customMessage)
        notifyItemChanged(itemCount - 1)
    }

    private fun handleUpdateCustomMessage(position: Int, dataInfo: RoomMessage) {
        mDataList?.removeAt(position)
        mDataList?.add(dataInfo)
        notifyItemChanged(itemCount - 1)
    }

    @SuppressLint("CheckResult")
    fun addCustomMessageList(customMessageList: List<RoomMessage>) {
        // positionStart is read before addAll, so it is the index of the first new row. For
        // example, with 98 rows and 5 new ones the range is 98..102, and removeOverItems then
        // drops the first 3.
        val positionStart = itemCount
        val infoList = customMessageList
        val itemCount = if (infoList.isEmpty()) 0 else infoList.size
        mDataList?.addAll(infoList)
        notifyItemRangeInserted(positionStart, itemCount)
        removeOverItems()
    }

    private fun handleAddCustomMessageList(dataInfo: RoomMessage) {
        mDataList?.add(dataInfo)
    }

    private fun removeOverItems() {
        var size = mDataList?.size

        // The cap is 100 rows. With 103 rows size becomes 3, subList(0, 3) is cleared in place and
        // rows 0..2 are reported removed. The log's get(0) is always valid here because 100 rows
        // remain.
        if (size != null && size > 100) {
            size -= 100
            mDataList?.subList(0, size)?.clear()
            notifyItemRangeRemoved(0, size)
            LogFacade.error(
                TAG,
                "mDataList.size : " + mDataList?.size + "  first : " + mDataList?.get(0)?.commentText
            )
        }
    }

    private fun removeOverItems(positionStart: Int, itemCount: Int) {
        mDataList?.subList(positionStart, itemCount)?.clear()
        notifyItemRangeRemoved(positionStart, itemCount - positionStart)
        LogFacade.error(
            TAG,
            "mDataList.size : " + mDataList?.size + "  first : " + mDataList?.get(0)?.commentText
        )
    }

    fun getByPosition(position: Int): RoomMessage? {
        return mDataList?.get(position)
    }

    fun getLastItem(): RoomMessage? {
        // Assumes the list is not empty. With no rows the index would be -1.
        return mDataList?.get(itemCount - 1)
    }

    // 1002: enter-room message type
    fun lastMessageIsEnter(): Boolean {
        // Returns true only when the newest (last) message is of the entry type 1002. A null or
        // empty list gives false.
        return if (mDataList != null && !mDataList.isNullOrEmpty()) mDataList!![mDataList!!.size - 1].commentMessageType == 1002 else false
    }

    // 1001: chat message type
    override fun getItemViewType(position: Int): Int {
        // A null backing list falls back to 1001, the chat type.
        return mDataList?.get(position)?.commentMessageType ?: 1001
    }

    fun getList(): List<RoomMessage>? {
        return mDataList
    }

    fun updateItemState(position: Int, dataInfo: RoomMessage) {
        if (mDataList != null && !mDataList.isNullOrEmpty()) {
            // Copies the list, replaces the one slot and swaps the reference, so any list returned
            // earlier by getList is left unchanged.
            val newList: MutableList<RoomMessage> = ArrayList(mDataList!!)
            newList[position] = dataInfo
            mDataList = newList
            notifyItemChanged(position)
        } else {
            val newList: MutableList<RoomMessage> = ArrayList()
            newList[position] = dataInfo
            mDataList = newList
            notifyItemChanged(position)
        }
    }

    // 1000: announcement type
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Only 1000 gets the announcement layout. Types 1001, 1002 and any other value share the
        // message layout, which bindMessageData and bindEnterRoomData both rely on when they cast
        // to LiveMessageHolder.
        return if (viewType == 1000) {
            val announcementBinding = DataBindingUtil.inflate<LiveRoomItemAnnouncementLayoutBinding>(
                LayoutInflater.from(parent.context),
                R.layout.live_room_item_announcement_layout,
                parent,
                false
            )
            LiveAnnouncementHolder(announcementBinding)
        } else {
            val messageBinding = DataBindingUtil.inflate<LiveRoomItemMessageLayoutBinding>(
                LayoutInflater.from(parent.context),
                R.layout.live_room_item_message_layout,
                parent,
                false
            )
            LiveMessageHolder(messageBinding)
        }
    }

    override fun getItemCount(): Int {
        return if (mDataList == null) 0 else mDataList!!.size
    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Each row dispatches on its type. A type other than 1000 to 1002 gets a holder but no
        // binding, so it shows whatever the recycled view last held.
        if (mDataList!!.size <= 0) return
        val dataInfo = mDataList!![position]
        when (dataInfo.commentMessageType) {
            1000 -> {
                bindAnnouncementData(holder, dataInfo)
            }
            1001 -> {
                bindMessageData(dataInfo, holder)
            }
            1002 -> {
                bindEnterRoomData(holder, dataInfo)
            }
        }
    }

    /*聊天消息*/
    private fun bindMessageData(
        dataInfo: RoomMessage,
        holder: RecyclerView.ViewHolder
    ) {
        val content = dataInfo.commentText
        val level = dataInfo.level
        val name = dataInfo.nickName

        val binding = (holder as LiveMessageHolder).getBinding()
        // Text is "# name： content". The '#' sits at 0 and the space at 1, the name runs from 2,
        // the full-width colon is at name.length + 2 and the content starts at name.length + 4.
        val tips = "# $name： $content"
        val ssb = SpannableStringBuilder(tips)
        val nickSpan = ForegroundColorSpan(
            AppContextHolder.getInstance().getAppContext()
                .getResources().getColor(R.color.live_room_comment_name_text_color)
        )
        val contentSpan = ForegroundColorSpan(
            AppContextHolder.getInstance().getAppContext()
                .getResources().getColor(R.color.live_room_comment_message_text_color)
        )
        // For a name "abc" the name color covers 2..6, which is the name plus the colon. The
        // content color runs from 7 to the end, leaving the space after the colon unstyled.
        ssb.setSpan(nickSpan, 2, name.length + 2 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(
            contentSpan,
            name.length + 2 + 2,
            ssb.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val drawable = getLevelDrawable(level)
        // Bounds must be set before wrapping the drawable in a span, or the badge would have no
        // size when drawn.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        // The badge image replaces the '#' placeholder at index 0. The numeric level is shown
        // separately in tvLevel.
        ssb.setSpan(
            VerticalImageSpan(drawable),
            0,
            1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.text.text = ssb
        binding.tvLevel.text = level.toString()
    }

    /*公告*/
    private fun bindAnnouncementData(holder: RecyclerView.ViewHolder, dataInfo: RoomMessage) {
        val content = dataInfo.announcement
        val binding = (holder as LiveAnnouncementHolder).getBinding()
        binding.text.text = content
    }

    /*进房间 消息*/
    private fun bindEnterRoomData(holder: RecyclerView.ViewHolder, dataInfo: RoomMessage) {
        val enterStr: String =
            AppContextHolder.getInstance().getAppContext().getString(R.string.live_room_enter_message_info)
        val level = dataInfo.level
        val name = dataInfo.nickName

        val binding = (holder as LiveMessageHolder).getBinding()
        // Text is "# name enterStr", with one plain space after the name, so the offsets differ
        // from the chat layout by one.
        val tips="# $name $enterStr"
        val ssb = SpannableStringBuilder(tips)
        val nickSpan = ForegroundColorSpan(
            AppContextHolder.getInstance().getAppContext()
                .getResources().getColor(R.color.live_room_comment_name_text_color)
        )
        val contentSpan = ForegroundColorSpan(
            AppContextHolder.getInstance().getAppContext()
                .getResources().getColor(R.color.live_room_comment_message_text_color_1)
        )
        // For a name "abc" the name color covers 2..5, only the name itself. The entry text color
        // starts at 6, after the space.
        ssb.setSpan(
            nickSpan, 2, name.length + 1 + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            contentSpan,
            name.length + 1 + 2,
            ssb.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val drawable = getLevelDrawable(level)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        ssb.setSpan(
            VerticalImageSpan(drawable),
            0,
            1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.text.text = ssb
        binding.tvLevel.text = level.toString()
    }

    private fun getLevelDrawable(level: Int): Drawable {
        val resourceId: Int
        // Levels 10 to 49 pick one of four badges, one for each band of ten. Every other value,
        // including 0, negatives and 50 and above, falls back to the 1_9 badge.
        resourceId = when (level) {
            10, 11, 12, 13, 14, 15, 16, 17, 18, 19 -> R.drawable.live_room_level_10_19
            20, 21, 22, 23, 24, 25, 26, 27, 28, 29 -> R.drawable.live_room_level_20_29
            30, 31, 32, 33, 34, 35, 36, 37, 38, 39 -> R.drawable.live_room_level_30_39
            40, 41, 42, 43, 44, 45, 46, 47, 48, 49 -> R.drawable.live_room_level_40_49
            else -> R.drawable.live_room_level_1_9
        }
        return AppContextHolder.getInstance().getAppContext()
            .getResources().getDrawable(resourceId)
    }

}
