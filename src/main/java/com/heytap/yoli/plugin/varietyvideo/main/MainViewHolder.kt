/*
 * RecyclerView holder that keeps an item's data binding next to its root view.
 */
package com.heytap.yoli.plugin.varietyvideo.main

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class MainViewHolder(val view: View, val dataBinding: ViewDataBinding) : RecyclerView.ViewHolder(view)
