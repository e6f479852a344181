/*
 * Holds a row's root view together with its data binding, which onBindViewHolder checks by type.
 */
package com.heytap.yoli.maintab.ui.variety.list.item

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(val view: View, val dataBinding: ViewDataBinding) :
    RecyclerView.ViewHolder(view) {

}
