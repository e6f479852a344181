package com.yy.mobile.fansclub.common.adpater

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds a row with nothing to bind, such as the divider before expired medals or the list end.
 */
internal class FansclubMedalCommonViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView)
