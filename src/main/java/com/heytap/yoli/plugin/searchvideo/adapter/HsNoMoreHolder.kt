package com.heytap.yoli.plugin.searchvideo.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The "no more data" row at the end of the hot spot list; it shows a fixed layout and binds nothing.
 */
class HsNoMoreHolder(val view: View) : RecyclerView.ViewHolder(view)
