/*
 * Callback the adapter hands to each view holder at creation.
 */
package com.heytap.live.common_business.recyclerview

import androidx.recyclerview.widget.RecyclerView

interface HolderListener {
    fun onHolderBound(holder: RecyclerView.ViewHolder)
}
