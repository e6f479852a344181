package com.yy.mobile.fansclub.common.adpater

import androidx.recyclerview.widget.RecyclerView
import com.yy.mobile.fansclub.common.FansClubMedalsItemView

// 过期粉丝牌view
internal class FansclubMedalExpiredViewHolder(val fansclubMedalView: FansClubMedalsItemView) :
    RecyclerView.ViewHolder(fansclubMedalView.rootView)
