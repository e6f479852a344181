/*
 * A RecyclerView holder that only wraps its item view and adds nothing else.
 */
package com.heytap.yoli.publish.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class NoMoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
