/*
 * Holds a row view together with its data binding, so binders can set variables on it.
 */
package com.heytap.yoli.publish.ui.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class ViewHolder (itemView: View, val dataBinding: ViewDataBinding) : RecyclerView.ViewHolder(itemView)
