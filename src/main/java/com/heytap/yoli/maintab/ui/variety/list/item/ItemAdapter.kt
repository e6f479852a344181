/*
 * Shows ClassifyContent cards in a RecyclerView, optionally followed by a single "no more data"
 * footer row. setData replaces the backing list and refreshes every row. isShowEnd turns the
 * footer on or off; getItemCount counts it as one extra slot and isFooter puts it at the last
 * position. Clicking a card passes the content, the current groupId and the position to the
 * callback given at construction.
 */
package com.heytap.yoli.maintab.ui.variety.list.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.heytap.browser.video.common.ItemNoMoreDataBinding
import com.heytap.mid_kit.common.bean.ClassifyContent
import com.heytap.yoli.databinding.LayoutVarietyClassifyItemBinding
import com.heytap.yoli.maintab.ui.R
import com.heytap.yoli.small.detail.ui.praiseEffect.MathUtils

open class ItemAdapter(private val classifyClickCallback: (ClassifyContent, String?, Int) -> Unit) :
    RecyclerView.Adapter<ItemViewHolder>() {
    companion object {
        const val VIEW_TYPE_ITEM = 1000
        const val VIEW_TYPE_FOOTER = 1001
    }

    internal var groupId: String? = null

    protected var isShow = false

    fun isShowEnd(isShow: Boolean) {
        this.isShow = isShow
    }

    /**
     * Only the last slot counts as the footer, and only while isShow is true; >= also covers
     * positions past the end.
     */
    fun isFooter(position: Int): Boolean {
        return position >= itemCount - 1 && isShow
    }

    override fun getItemViewType(position: Int): Int {
        return if (isFooter(position)) {
            VIEW_TYPE_FOOTER

        } else {
            VIEW_TYPE_ITEM
        }
    }

    /**
     * 加一条已看完数据
     */
    override fun getItemCount(): Int {
        // The raw count is 0 for an empty list even with the footer on, the list size without the
        // footer, and size plus one with it; for example 5 items with the footer give 6, so
        // position 5 is the footer. That value then goes through MathUtils.range with bounds 0 and
        // 60.
        return MathUtils.range(
            if (classifyItems.size == 0) 0 else if (!isShow) classifyItems.size else classifyItems.size + 1,
            0,
            60
        )
    }

    protected val classifyItems: MutableList<ClassifyContent> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // isShow is checked again, so a footer view type requested after the footer was turned off
        // falls back to a card layout.
        if (VIEW_TYPE_FOOTER == viewType && isShow) {
            val binding = DataBindingUtil.inflate<ItemNoMoreDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_no_more_data,
                parent,
                false
            )
            return ItemViewHolder(binding.root, binding)
        } else {
            val binding = DataBindingUtil.inflate<LayoutVarietyClassifyItemBinding>(
                LayoutInflater.from(parent.context),
                com.heytap.yoli.R.layout.layout_variety_classify_item,
                parent,
                false
            )
            binding.image.setDimen(514, 290)
            return ItemViewHolder(binding.root, binding)
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The footer row has no data to bind.
        if (isFooter(position)) {
            return
        }
        val dataBinding = holder.dataBinding
        if (dataBinding is LayoutVarietyClassifyItemBinding) {
            dataBinding.info = classifyItems[position]
            // position is captured at bind time, so getOrNull drops a click whose index is out of
            // range after setData has shrunk the list.
            dataBinding.root.setOnClickListener {
                classifyClickCallback(
                    classifyItems.getOrNull(position) ?: return@setOnClickListener,
                    groupId, position
                )
            }
            // Applies the new info at once rather than on the next frame, so a recycled row does
            // not briefly show its previous card.
            dataBinding.executePendingBindings()
        }
    }

    open fun setData(data: List<ClassifyContent>) {
        // Clearing and refilling keeps the same list instance, and notifyDataSetChanged then
        // rebinds every row.
        classifyItems.clear()
        classifyItems.addAll(data)
        notifyDataSetChanged()
    }
}
