/*
 * Base view holder for mine page rows; it keeps the binding fixed and lets holderBinding be
 * replaced after construction.
 */
package com.heytap.yoli.plugin.mine.ui.mine

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class MineItemViewHolder(view: View, val binding: ViewDataBinding, holderBinding: MineItemHolderBase? = null) : RecyclerView.ViewHolder(view) {
    var holderBinding: MineItemHolderBase? = holderBinding
}
