/*
 * Appends each loaded batch of items to the list and counts calls in page, reporting one extra row
 * when isShow is set.
 */
package com.heytap.yoli.maintab.ui.variety.more

import com.heytap.mid_kit.common.bean.ContentItem
import com.heytap.yoli.maintab.ui.variety.list.item.ItemAdapter

/**
 * 综艺列表页adapter
 */
internal class VarietyListAdapter(classifyClickCallback: (item: ContentItem, ac: String, gi: Int) -> Unit) :
    ItemAdapter(classifyClickCallback) {

    //请求页
    var page = 0
        private set

    override fun getItemCount(): Int {
        return when {
            // An empty list shows no rows, even when isShow is set.
            items.size == 0 -> 0
            isShow -> {
                items.size + 1
            }
            else -> {
                items.size
            }
        }
    }

    override fun setData(data: MutableList<ContentItem>) {
        items.addAll(data)
        notifyDataSetChanged()
        // Increments on every call, even for an empty batch, so three calls make page 3.
        page += 1
    }
}
