package com.teldafen.mobile.heytap.pk.mvp

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of the end-of-list row (ListEndItem); the row only shows its layout.
 */
class MvpRankEndView(itemView: View) : RecyclerView.ViewHolder(itemView)

/**
 * Shows the view, or takes it out of the layout.
 */
fun View.show(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}
