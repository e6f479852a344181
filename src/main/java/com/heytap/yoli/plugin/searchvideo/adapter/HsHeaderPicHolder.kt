/*
 * Keeps the header row's view and binding so the adapter can set its picture when bound.
 */
package com.heytap.yoli.plugin.searchvideo.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.heytap.yoli.plugin.searchvideo.databinding.SearchVideoItemHotspotPicBinding

class HsHeaderPicHolder(
    val view: View,
    val binding: SearchVideoItemHotspotPicBinding
) : RecyclerView.ViewHolder(view)
