/*
 * Wraps the passed view as a RecyclerView holder, adding no fields.
 */
package com.heytap.yoli.mine.information

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class NoMoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
