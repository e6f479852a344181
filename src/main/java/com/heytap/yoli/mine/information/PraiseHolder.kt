/*
 * Binds one praise notice into a reply-style row: the praiser's avatar, nickname with a fixed
 * suffix and praise time, then the praised comment's author, text and news title. Every clickable
 * view routes to onClick. onClick hands the clicked view and the position saved by the last
 * setData call to the optional listener.
 */
package com.heytap.yoli.mine.information

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.heytap.mid_kit.common.network.pb.PbUpNotices
import com.heytap.mid_kit.common.utils.DateUtils2
import com.heytap.yoli.mine.ui.R

class PraiseHolder(itemView: View, val listener: ItemClickListener?) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    private val mItemReplyAvatarIcon: SimpleDraweeView
    private val mItemReplyTime: TextView
    private val mItemNickName: TextView
    private val mItemComment: TextView
    private val mItemReplyNickName: TextView
    private val mItemReplyComment: TextView
    private val mItemNewsTitle: TextView
    private val mItemContainer: LinearLayout
    private var mPosition = 0
    @SuppressLint("SetTextI18n")
    fun setData(upNotices: List<PbUpNotices.UpNotice>, position: Int) {
        // Saved for onClick, so a click reports the index this row was last bound with.
        mPosition = position
        // Fresco shows this drawable until the avatar image has loaded.
        mItemReplyAvatarIcon.hierarchy.setPlaceholderImage(R.drawable.user_avatar_bg)
        val notice = upNotices[position]
        mItemReplyAvatarIcon.setImageURI(notice.uper.avatar)
        mItemReplyNickName.setText(notice.uper.nickname + " 赞了你的评论")
        // The row reuses the reply layout, so the reply-comment view is hidden here.
        mItemReplyComment.setVisibility(View.GONE)
        mItemReplyTime.setText(DateUtils2.getTimeFormatText(notice.uperTime))
        val comment = notice.comment
        // Visibility is set on every bind because recycled holders may carry an earlier state.
        mItemContainer.setVisibility(View.VISIBLE)
        mItemNickName.setText(comment.user.nickname)
        mItemComment.setText(comment.content)
        // TextUtils.isEmpty treats both a null and an empty title as missing, which hides the
        // title view.
        if (TextUtils.isEmpty(comment.news.title)) {
            mItemNewsTitle.setVisibility(View.GONE)
        } else {
            mItemNewsTitle.setVisibility(View.VISIBLE)
            mItemNewsTitle.text = comment.news.title
        }
        mItemReplyAvatarIcon.setOnClickListener(this)
        mItemReplyNickName.setOnClickListener(this)
        mItemReplyComment.setOnClickListener(this)
        mItemContainer.setOnClickListener(this)
        mItemNewsTitle.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // With no listener set, clicks do nothing.
        listener?.onItemClick(view, mPosition)
    }

    init {
        // Views are looked up once per holder, and setData expects all eight ids in the inflated
        // layout.
        mItemReplyAvatarIcon = itemView.findViewById(R.id.item_reply_avatar_icon)
        mItemReplyTime = itemView.findViewById(R.id.item_reply_time)
        mItemNickName = itemView.findViewById(R.id.item_nick_name)
        mItemComment = itemView.findViewById(R.id.item_comment)
        mItemReplyNickName = itemView.findViewById(R.id.item_reply_nick_name)
        mItemReplyComment = itemView.findViewById(R.id.item_reply_comment)
        mItemNewsTitle = itemView.findViewById(R.id.item_news_title)
        mItemContainer = itemView.findViewById(R.id.item_container)
    }
}
