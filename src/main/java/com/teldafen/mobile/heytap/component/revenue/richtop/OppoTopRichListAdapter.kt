/*
 * Restyles the rich-top contributor list with this app's layout, rank icons, strings and default
 * face. After the base class builds each row, it binds extra sex and level views. The sex hook is
 * left empty, and the level hook shows a medal or hides the view.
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
import com.teldafen.mobile.heytap.utils.FontUtil
import com.yy.mobile.ui.richtop.core.RichTopGiftInfo
import com.yy.mobile.ui.richtop.core.RichTopItem
import com.yy.mobile.ui.richtop.ui.RichTopListAdapter

class OppoTopRichListAdapter(context: Context, topInfoList: List<RichTopItem>, giftInfoList: List<RichTopGiftInfo>, showReachTag: Boolean) : RichTopListAdapter(context, topInfoList, giftInfoList, showReachTag) {
    override fun createTopRichInfoView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.op_layout_richtop_list_item, parent, false)
    }

    /**
     * Only ranks 1 to 3 get an icon; any other rank, including 0 or a negative value, returns 0.
     */
    override fun getRankIconRes(rank: Int): Int {
        if (rank == 1) {
            return R.drawable.ic_richtop_1
        } else if (rank == 2) {
            return R.drawable.ic_richtop_2
        } else if (rank == 3) {
            return R.drawable.ic_richtop_3
        }
        return 0
    }

    override fun setContributionCountRes(): Int {
        return R.string.op_channel_contribution_counts
    }

    override fun defaultFaceRes(): Int {
        return R.drawable.ic_op_default
    }

    /**
     * The extra views are looked up in the view returned by super, so the holder's fields are only
     * valid after the base class has inflated the row.
     */
    override fun createTopInfoView(topInfoHolder: RichTopListAdapter.TopInfoHolder, parent: ViewGroup): View {
        val view = super.createTopInfoView(topInfoHolder, parent)

        topInfoHolder.run {
            ivSex = view.findViewById<ImageView>(R.id.iv_sex)
            tvLevel = view.findViewById<TextView>(R.id.tv_level)
        }

        FontUtil.setFont(topInfoHolder.tvNickname,false)
        FontUtil.setFont(topInfoHolder.tvContribution,false)

        return view
    }

    /**
     * Empty on purpose, so the sex view is never bound.
     */
    override fun setOppoUserSex(tv: ImageView, sex: Int) {
        // 不需要显示性别
    }

    /**
     * Visibility is set on both branches, so a view hidden for level 0 is shown again if the same
     * view later gets a nonzero level.
     */
    override fun setOppoLevel(tv: TextView, level: Int) {
        if(level == 0){
            tv.visibility = View.GONE
            return
        }
        tv.visibility = View.VISIBLE
        tv.setBackgroundDrawable(UserLevelMedal(mContext).getMedalDrawable(1,level));
    }
}
