/*
 * Shows assistant push messages in a RecyclerView, picking a text row or a picture row from each
 * message's appPushStyle. Anything else, including positions past the data list, falls back to
 * getDataViewType and gets the no-more holder. Binding fills the text and time, shows link
 * controls based on the message URL, and gives the first row a larger top gap. Exposures and
 * clicks both go through statMsg, which classifies the row and pulls a video id from short or
 * small video URLs before reporting. A click is reported every time, after the click callback
 * runs, but an exposure is reported only once per message object through its exposed flag.
 */
package com.heytap.yoli.mine.information

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.heytap.mid_kit.common.adapter.ItemClickListener
import com.heytap.mid_kit.common.bean.AppPushStyle
import com.heytap.mid_kit.common.bean.VideoPushMessage
import com.heytap.mid_kit.common.stat_impl.MineStatReporter
import com.heytap.mid_kit.common.utils.DateUtils2
import com.heytap.yoli.mine.ui.R
import com.heytap.yoli.mine.ui.databinding.ItemAssistantMsgBinding
import com.heytap.yoli.mine.ui.databinding.ItemAssistantPicBinding
import com.heytap.yoli.utils.ScreenUtils

class AssistantAdapter(
        context: Context,
        itemClickCallback: ItemClickListener<VideoPushMessage>
) : BaseMessageAdapter<VideoPushMessage>(context, itemClickCallback) {
    /**
     * These are the codes getItemViewType returns for text and picture rows; onCreateViewHolder
     * gives any other code the no-more holder.
     */
    private val messageViewType = 11
    private val picViewType = 12
    /**
     * Converted from dp to px once, at construction: the first row gets a 30dp top gap, later rows
     * get 22dp, both sides get 24dp and the bottom gets 0.
     */
    private var itemTopPadding = ScreenUtils.dip2px(context,22f)
    private var horizontalPadding = ScreenUtils.dip2px(context,24f)
    private var firstItemTopPadding = ScreenUtils.dip2px(context,30f)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == picViewType) {
            val binding = DataBindingUtil.inflate<ItemAssistantPicBinding>(mInflater,
                    R.layout.item_assistant_pic, parent, false)
            holder = PicHolder(binding)
        } else if (viewType == messageViewType) {
            val binding = DataBindingUtil.inflate<ItemAssistantMsgBinding>(mInflater,
                    R.layout.item_assistant_msg, parent, false)
            holder = MessageHolder(binding)
        } else {
            holder = createNoMoreHolder(parent)
        }
        return holder
    }

    /**
     * Only text and picture rows are bound, so a footer position past mDataList is never used as
     * an index.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
         if (viewType ==  messageViewType) {
            bindMsg(mDataList[position],holder as MessageHolder,position)
        } else if (viewType == picViewType) {
            bindPic(mDataList[position], holder as PicHolder,position)
        }
    }

    /**
     * A position equal to mDataList.size, such as a trailing footer row, maps to getDataViewType,
     * and so does a message whose style is neither TEXT nor IMAGE.
     */
    override fun getItemViewType(position: Int): Int {
        if (position >= mDataList.size) {
            return getDataViewType()
        }
        val appPushStyle = mDataList[position].appPushStyle
        return when (appPushStyle) {
            AppPushStyle.TEXT.style -> {
                messageViewType
            }
            AppPushStyle.IMAGE.style -> {
                picViewType
            }
            else -> {
                getDataViewType()
            }
        }

    }
    /**
     * Padding is set in both branches on every bind because holders are recycled, so a holder
     * first used at position 0 must not keep its 30dp top gap elsewhere.
     */
    private fun bindMsg(message: VideoPushMessage, holder: MessageHolder, position: Int) {
        val bind = holder.bind
        bind.msgTv.text = message.content
        // The divider and the show-detail label appear only when the message has a url to open.
        bind.divider.visibility = if (TextUtils.isEmpty(message.url)) GONE else VISIBLE
        bind.showDetailTv.visibility = if (TextUtils.isEmpty(message.url)) GONE else VISIBLE
        bind.timeTv.text = DateUtils2.getTimeFormatTextTimeMillis(message.receiveTime)
        if (position == 0) {
            holder.itemView.setPadding(horizontalPadding,firstItemTopPadding,horizontalPadding,0)
        } else {
            holder.itemView.setPadding(horizontalPadding,itemTopPadding,horizontalPadding,0)
        }
    }
    private fun bindPic(message: VideoPushMessage, holder: PicHolder, position: Int) {
        val bind = holder.bind
        bind.titleTv.text = message.title
        bind.contentTv.text = message.content
        bind.coverImage.setImageURI(message.appPushImageUrl)
        bind.timeTv.text = DateUtils2.getTimeFormatTextTimeMillis(message.receiveTime)
        // The play icon appears only for URLs whose path is /yoli/short_video or
        // /yoli/small_video; an empty url or any other path hides it.
        bind.playImg.visibility = if(TextUtils.isEmpty(message.url)){
            GONE
        }  else {
            val uri = Uri.parse(message.url)
            if (uri.path == "/yoli/short_video" || uri.path == "/yoli/small_video") {
                VISIBLE
            } else {
                GONE
            }
        }

        if (position == 0) {
            holder.itemView.setPadding(horizontalPadding,firstItemTopPadding,horizontalPadding,0)
        } else {
            holder.itemView.setPadding(horizontalPadding,itemTopPadding,horizontalPadding,0)
        }
    }

    /**
     * Called from the fragment's exposure callback, and out-of-range positions are ignored. Any
     * row that is not a text row, including one with an unknown style, is reported with
     * picture-row categories.
     */
    fun exposeMsgByPosition(position: Int) {
        if (position < 0 || position >= mDataList.size) {
            return
        }
        val data = mDataList[position]
        val isTxtItem = getItemViewType(position) == messageViewType
        statMsg(position, data, false, isTxtItem)
    }

    /**
     * Text rows map to "word" without a url and "wordbutton" with one. Picture rows map to "video"
     * when the url path is a short or small video path, and to "picbutton" otherwise.
     */
    private fun statMsg(position: Int, msg: VideoPushMessage, isClick: Boolean, isText: Boolean) {
        val itemType = if (isText) {
            if (msg.url.isNullOrEmpty()) {
                "word"
            } else {
                "wordbutton"
            }
        } else {
            if (msg.url.isNullOrEmpty()) {
                "picbutton"
            } else {
                val uri = Uri.parse(msg.url)
                if (uri.path == "/yoli/short_video" || uri.path == "/yoli/small_video") {
                    "video"
                } else {
                    "picbutton"
                }
            }
        }
        // Only picture rows with a video path carry an id, read from the id query parameter: a url
        // with path /yoli/short_video and ?id=abc gives "abc". Every other case sends an empty
        // string.
        val videoId = if (!isText) {
            if (msg.url.isNullOrEmpty()) {
                ""
            } else {
                val uri = Uri.parse(msg.url)
                if (uri.path == "/yoli/short_video" || uri.path == "/yoli/small_video") {
                    uri.getQueryParameter("id") ?: ""
                } else {
                    ""
                }
            }
        } else {
            ""
        }
        // Exposure is deduplicated by a flag stored on the message object, so scrolling back to a
        // row does not report it again while that same object is in the list; clicks are never
        // deduplicated.
        if (isClick) {
            MineStatReporter.statAssistantMsgClick(context,"4003", position, itemType, msg.title ?: "", videoId, msg.globalId)
        } else {
            if (!msg.exposed) {
                MineStatReporter.statAssistantMsgExpose(context,"4003", position, itemType, msg.title ?: "", videoId, msg.globalId)
                msg.exposed = true
            }
        }
    }

    /**
     * Handles taps on msgContainer for text rows and exposes the binding through the overridden
     * bind property.
     */
    private inner class MessageHolder(bind: ItemAssistantMsgBinding) : BaseMessageAdapter.BaseHolder<ItemAssistantMsgBinding>(bind), View.OnClickListener {
        private val binding = bind


        init {
            bind.msgContainer.setOnClickListener(this)
        }

        override val bind: ItemAssistantMsgBinding
            get() = binding
        override fun onClick(v: View?) {
            // The position is NO_POSITION while the holder is detached or its layout is pending,
            // and using it would index mDataList with -1.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return
            }
            // The caller's click callback runs first, then the click is reported as a text row.
            itemClickCallback.onClick(v, mDataList[adapterPosition], adapterPosition)
            statMsg(adapterPosition, mDataList[adapterPosition], true, true)
        }
    }

    /**
     * Same as MessageHolder, but its clicks are reported as picture rows.
     */
    private inner class PicHolder(bind: ItemAssistantPicBinding) : BaseMessageAdapter.BaseHolder<ItemAssistantPicBinding>(bind),
            View.OnClickListener {
        private val binding = bind

        init {
            bind.msgContainer.setOnClickListener(this)
        }

        override val bind: ItemAssistantPicBinding
            get() = binding
        override fun onClick(v: View?) {
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return
            }
            itemClickCallback.onClick(v, mDataList[adapterPosition], adapterPosition)
            statMsg(adapterPosition, mDataList[adapterPosition], true, false)
        }
    }

}
