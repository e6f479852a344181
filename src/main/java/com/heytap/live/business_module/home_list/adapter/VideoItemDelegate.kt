/*
 * Binds two-column grid cells for live list entries. It inflates the cell, loads its cover, bottom
 * mask and optional label with Glide, and sizes and spaces the cell from the screen width. Cell
 * width and height are computed once per delegate in init from the display metrics. Every bind
 * reuses them, both for the layout params and as the Glide decode size. bindWithPayloads sets the
 * click callback taken from the payload map, and bindViewHolder fills in the rest. Items that are
 * not LiveListInfo only have listInfo cleared.
 */
package com.heytap.live.business_module.home_list.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.heytap.live.R
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.app_instance.util.DisplayUtils2
import com.heytap.live.business.commoninterface.bean.ListItem
import com.heytap.live.business.commoninterface.bean.LiveListInfo
import com.heytap.live.business_module.home_list.adapter.item.ItemAdapter2
import com.heytap.live.business_module.home_list.adapter.item.ItemHolder
import com.heytap.live.business_module.home_list.adapter.item.LiveItemListener
import com.heytap.live.databinding.LiveItemVideoBinding
import com.heytap.live.utils.GlideUtil
import com.heytap.live.view.TouchFeedbackHelper

class VideoItemDelegate : ItemAdapter2() {

    /**
     * Outer margin at the screen edges, 12 dp converted to pixels.
     */
    private val itemMargin: Int = DisplayUtils2.dp2px(AppContextHolder.getInstance().appContext, 12f)
    private val itemWidth: Int
    private val itemHeight: Int
    /**
     * Half the spacing between cells; neighbouring cells each add it, so columns and rows end up
     * two gaps apart.
     */
    private val itemGap = DisplayUtils2.dp2px(AppContextHolder.getInstance().appContext, 3.33f)
    init {
        // Two columns across the screen width; covers keep a 164:232 aspect ratio
        itemWidth = ((AppContextHolder.getInstance().appContext.resources.displayMetrics.widthPixels - itemMargin * 2 - itemGap * 2) / 2)
        // Integer math truncates. With a 1080 px screen, a 36 px margin and a 10 px gap, the width
        // is (1080 - 72 - 20) / 2 = 494 and the height is 494 * 232 / 164 = 698.
        itemHeight = itemWidth * 232 / 164
    }

    override fun createViewHolder(parent: ViewGroup): ItemHolder {
        val binding = DataBindingUtil.inflate<LiveItemVideoBinding>(
            LayoutInflater.from(parent.context),
            R.layout.live_item_video, parent, false
        )
        return ItemHolder(binding)
    }

    override fun bindWithPayloads(
        holder: RecyclerView.ViewHolder, parent: ViewGroup,
        viewType: Int, payloads: Map<String, Any>?
    ) {
        val binding = (holder as LiveMultiItemViewAdapter.Companion.ViewHolder).binding as LiveItemVideoBinding
        if (payloads != null) {
            val callback = payloads["VideoItemClickCallback"] as LiveItemListener
            binding.callback = callback
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: ListItem?
    ) {
        val binding = (holder as LiveMultiItemViewAdapter.Companion.ViewHolder).binding as LiveItemVideoBinding
        // Stored on the binding so the layout can pass it back through the click callback.
        binding.position = position

        if (item is LiveListInfo) {
            binding.listInfo = item
            // One options object is applied to both the mask and the cover so they are drawn
            // alike.
            val mRequestOptions = GlideUtil.buildOptions(
                AppContextHolder.getInstance().appContext,
                6f
            )

            GlideUtil.loadImageRes(
                AppContextHolder.getInstance().appContext,
                R.drawable.live_default_video_bottom,
                mRequestOptions,
                binding.bottomMask
            )

            // override decodes the image at the cell's own size; the same default drawable shows
            // while loading and after a failed load.
            Glide.with(AppContextHolder.getInstance().appContext).load(item.coverImg)
                .placeholder(R.drawable.live_default_video)
                .error(R.drawable.live_default_video)
                .apply(mRequestOptions)
                .override(itemWidth, itemHeight)
                .into(binding.cover)

            // For a null or empty label the view is cleared so it does not keep what it last
            // showed.
            if (item.operationLabel?.isNotEmpty() == true) {
                Glide.with(AppContextHolder.getInstance().appContext)
                    .load(item.operationLabel)
                    .into(binding.operationLabel)
            } else {
                Glide.with(AppContextHolder.getInstance().appContext).clear(binding.operationLabel)
            }

            val layoutParams = binding.rootLayout.layoutParams
            // Size, margins and the touch listener are applied only inside a GridLayoutManager;
            // otherwise the cell keeps its inflated size.
            if (layoutParams is GridLayoutManager.LayoutParams) {
                val params: GridLayoutManager.LayoutParams =
                    binding.rootLayout.layoutParams as GridLayoutManager.LayoutParams
                // The first row gets a top margin; left and right columns get the outer margin on their outer side
                if (item.gridPos == 0) {
                    params.setMargins(itemMargin, itemMargin, itemGap, itemGap * 2)
                } else if (item.gridPos == 1) {
                    params.setMargins(itemGap, itemMargin, itemMargin, itemGap * 2)
                } else {
                    // From the second row on, there is no top margin. For example, gridPos 2 is
                    // even and gets the outer margin on its left, while gridPos 3 is odd and gets
                    // it on its right.
                    if (item.gridPos % 2 == 0) {
                        params.setMargins(itemMargin, 0, itemGap, itemGap * 2)
                    } else {
                        params.setMargins(itemGap, 0, itemMargin, itemGap * 2)
                    }
                }
                params.width = itemWidth
                params.height = itemHeight
                // Reassigning the params makes the view request a new layout with the new size and
                // margins.
                binding.rootLayout.layoutParams = params
                binding.rootLayout.setOnTouchListener(TouchFeedbackHelper.touchListener)
            }
        } else {
            // A recycled cell drops its previous entry, but images and margins already set are
            // left as they were.
            binding.listInfo = null
        }

        binding.executePendingBindings()
    }
}
