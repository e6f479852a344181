/*
 * Wraps a FansClubMedalsItemView2 so the medal adapter can recycle it as a row.
 */
package com.yy.mobile.fansclub.common.adpater

import androidx.recyclerview.widget.RecyclerView
import com.yy.mobile.fansclub.common.FansClubMedalsItemView2

internal class FansclubMedalViewHolder(val fansclubMedalView : FansClubMedalsItemView2) : RecyclerView.ViewHolder(fansclubMedalView.rootView)
