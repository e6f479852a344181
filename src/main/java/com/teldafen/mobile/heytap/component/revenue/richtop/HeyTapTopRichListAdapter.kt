/*
 * Adapts the shared rich-list adapter to this app's row layout, rank icons, level medals and
 * fonts, and hides the user's sex. setTopInfoList fills mTopInfoList, and that list's size becomes
 * the top-section size. getItem then maps positions to the top entries first, then a single marker
 * value 1, then the gift entries.
 */
package com.teldafen.mobile.heytap.component.revenue.richtop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.publicchat.privilege.widget.UserLevelMedal
import com.teldafen.mobile.heytap.utils.OPFontUtils
import com.yy.mobile.ui.richtop.core.RichTopInfo
import com.yy.mobile.ui.richtop.ui.RichTopListAdapter

class HeyTapTopRichListAdapter(context: Context, showReachTag: Boolean) : RichTopListAdapter(context, showReachTag) {
    override fun createTopRichInfoView(context: Context, parent: ViewGroup): View {
        val convertView = LayoutInflater.from(context).inflate(R.layout.op_layout_richtop_list_item, parent, false)
        return convertView
    }

    /**
     * Ranks 1 to 3 each get their own icon, and any other rank returns 0, so rank 4 yields 0.
     */
    override fun getRankIconRes(rank: Int): Int = when (rank) {
        1 -> R.drawable.ic_richtop_1
        2 -> R.drawable.ic_richtop_2
        3 -> R.drawable.ic_richtop_3
        else -> 0
    }

    override fun setContributionCountRes(): Int {
        //富豪榜返回贡献值
        return R.string.op_channel_contribution_counts
    }

    override fun defaultFaceRes(): Int {
        return R.drawable.ic_op_default
    }

    /**
     * The parent builds the row first, so the font calls below act on nickname and contribution
     * views already held by the holder; the sex and level views are found in the row it returned.
     */
    override fun createTopInfoView(topInfoHolder: RichTopListAdapter.TopInfoHolder, parent: ViewGroup): View {
        val contentView = super.createTopInfoView(topInfoHolder, parent)
        topInfoHolder.sexView = contentView.findViewById(R.id.iv_sex)
        topInfoHolder.levelView = contentView.findViewById(R.id.tv_level)
        OPFontUtils.setFont(topInfoHolder.nicknameView, false)
        OPFontUtils.setFont(topInfoHolder.contributionView, false)
        return contentView
    }

    override fun setOppoUserSex(tv: ImageView, sex: Int) {
        //无需展示性别
    }

    /**
     * Level 0 hides the view; any other level, for example 5, shows it with the medal drawable
     * that UserLevelMedal returns for arguments 1 and 5.
     */
    override fun setOppoLevel(tv: TextView, level: Int) {
        when (level) {
            0 -> tv.visibility = View.GONE
            else -> {
                tv.visibility = View.VISIBLE
                val drawable = UserLevelMedal(mContext).getMedalDrawable(1, level)
                tv.setBackgroundDrawable(drawable)
            }
        }
    }

    override fun setTopInfoList(topInfoList: List<RichTopInfo>?) {
        // Creating the list on first use means the clear and add calls below never run on a null
        // list.
        if (mTopInfoList == null) {
            mTopInfoList = ArrayList<RichTopInfo?>()
        }
        mTopInfoList.clear()
        // Null or empty input still leaves three emptyRichestInfo slots, so getTopListSize returns
        // 3 and the top section keeps its three places.
        if (topInfoList.isNullOrEmpty()) {
            mTopInfoList.add(emptyRichestInfo)
            mTopInfoList.add(emptyRichestInfo)
            mTopInfoList.add(emptyRichestInfo)
        } else {
            mTopInfoList.addAll(topInfoList!!)
        }
        notifyDataSetChanged()
    }

    override fun getTopListSize(): Int {
        return mTopInfoList.size
    }

    /**
     * Example: with 3 top entries and 2 gifts, positions 0 to 2 return the top entries, 3 returns
     * the marker 1, 4 and 5 return gifts 0 and 1, and 6 returns null.
     */
    override fun getItem(position: Int): Any? {
        val topSize = this.topListSize
        if (position < mTopInfoList.size) return mTopInfoList[position]
        else if (position < topSize) return null
        else if (position == topSize) {
            return 1
        }
        else {
            //礼物列表项
            val pos = position - topSize - 1
            // A gift index outside the list returns null instead of throwing.
            if (pos >= mGiftInfoList.size || pos < 0) return null
            return mGiftInfoList[pos]
        }
    }
}
