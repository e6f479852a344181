/*
 * Appends each loaded page of classify items to the inherited list, and reports one extra row only
 * while the inherited isShow is true and items exist.
 */
package com.heytap.yoli.maintab.ui.variety.more

import com.heytap.mid_kit.common.bean.ClassifyContent
import com.heytap.yoli.maintab.ui.variety.list.item.ItemAdapter

internal class MoreVarietyAdapter(classifyClickCallback: (item: ClassifyContent, classifyId: String?, pos: Int) -> Unit) : ItemAdapter(classifyClickCallback) {
    internal var page = 0
    override fun setData(data: List<ClassifyContent>) {
        classifyItems.addAll(data)
        notifyDataSetChanged()
        // page counts setData calls, including calls with an empty list.
        page++
    }

    override fun getItemCount(): Int {
        return when {
            classifyItems.size == 0 -> 0
            isShow.not() -> classifyItems.size
            // one extra row while isShow() is true
            else -> classifyItems.size + 1
        }
    }

}
