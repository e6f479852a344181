/*
 * Keeps a content row's view and generated binding so the adapter can reset article data on
 * rebind.
 */
package com.heytap.yoli.plugin.searchvideo.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.heytap.yoli.plugin.searchvideo.databinding.SearchVideoItemHotspotVideoInfoBinding

class HsContentHolder(
    val view: View,
    val binding: SearchVideoItemHotspotVideoInfoBinding
) : RecyclerView.ViewHolder(view)
