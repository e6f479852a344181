/*
 * Shows one TitleInfo as a single row whose text is its titleName, laid out in a plain column
 * layout.
 */
package com.duowan.kindsActivity.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.ColumnLayoutHelper
import com.duowan.kindsActivity.R
import com.duowan.kindsActivity.bean.TitleInfo
import com.yy.mobile.multivlayout.MultiAdapter

class TitleAdapter : MultiAdapter<TitleInfo, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with no root, so the root layout parameters in the layout file are not applied.
        val view = LayoutInflater.from(context).inflate(R.layout.kinds_item_setting_title, null)
        return TitleVH(
            view
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val titleView = holder.itemView.findViewById<TextView>(R.id.setting_title_name)
        titleView.text = data.titleName
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return ColumnLayoutHelper()
    }

    override fun getItemCount() = 1

    /**
     * The view type comes from the TitleInfo itself, although onCreateViewHolder inflates the same
     * layout for every type.
     */
    override fun setItemViewType(position: Int): Int = data.type

    /**
     * ViewHolder of TitleInfo.
     */
    class TitleVH(itemView: View) : RecyclerView.ViewHolder(itemView)
}
