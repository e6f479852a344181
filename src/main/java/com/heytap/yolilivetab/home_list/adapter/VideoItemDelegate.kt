/*
 * Binds LiveListItem entries into fixed-size cells of a two-column grid, inflated from
 * livetab_item_video. The cell size and spacing are worked out once, at construction, from the app
 * context's screen width, and every bind() reuses them. bind() sets the data-binding variables and
 * starts Glide loads for three images. It then sizes the cell and picks its margins from the
 * item's sortIndex. bindPayloads() only replaces the click callback, so a partial update does not
 * reload any image. Both bind methods expect a ViewHolder whose binding is a
 * LivetabItemVideoBinding.
 */
package com.heytap.yolilivetab.home_list.adapter

import android.annotation.SuppressLint
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.heytap.mid_kit.common.utils.DisplayUtils2
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yolilivetab.R
import com.heytap.yolilivetab.databinding.LivetabItemVideoBinding
import com.heytap.yolilivetab.home_list.adapter.LiveMultiItemViewAdapter.Companion.ViewHolder
import com.heytap.yolilivetab.home_list.adapter.base.BaseListItem
import com.heytap.yolilivetab.home_list.adapter.base.BaseViewItem
import com.heytap.yolilivetab.home_list.adapter.base.BindingHolder
import com.heytap.yolilivetab.home_list.adapter.base.VideoItemClickCallback
import com.heytap.yolilivetab.home_list.bean.LiveListItem
import com.heytap.yolilivetab.view.GlideCornerTransform
import com.heytap.yolilivetab.view.TouchFeedback

class VideoItemDelegate : BaseViewItem() {

    /**
     * Inner spacing: each cell puts it on the side facing the other column, so the gap between the
     * columns is twice this value. Bottom margins are also twice this value.
     */
    private var spacingSmall = 0
    /**
     * Outer spacing, used against the screen edges and above the first row.
     */
    private var spacingLarge = 0
    private var mItemWidth: Int
    private var mItemHeight: Int

    init {
        spacingSmall = DisplayUtils2.dp2px(
            AppContextHolder.getInstance().appContext, 3.33f)

        spacingLarge = DisplayUtils2.dp2px(
            AppContextHolder.getInstance().appContext, 12f)

        val displayMetrics: DisplayMetrics =
            AppContextHolder.getInstance().appContext.resources.displayMetrics
        // Two cells, two outer margins and two inner margins together fill the screen width.
        // Example: with widthPixels 1080 and spacings of 36 and 10 px, the width is (1080 - 72 -
        // 20) / 2 = 494 px.
        mItemWidth = (displayMetrics.widthPixels - spacingLarge * 2 - spacingSmall * 2) / 2
        // Keeps a 164:232 width-to-height ratio using integer division: 494 * 232 / 164 = 698 px.
        // Neither size is updated after construction.
        mItemHeight = mItemWidth * 232 / 164
    }

    override fun createViewHolder(parent: ViewGroup): BindingHolder {
        val binding: LivetabItemVideoBinding =
            DataBindingUtil.inflate<LivetabItemVideoBinding>(
                LayoutInflater.from(parent.context),
                R.layout.livetab_item_video,
                parent,
                false
            )
        return BindingHolder(binding)
    }

    /**
     * The map must hold a VideoItemClickCallback under the key "VideoItemClickCallback", or the
     * cast throws. A null map leaves the binding untouched.
     */
    override fun bindPayloads(holder: RecyclerView.ViewHolder, parent: ViewGroup, position: Int, payload: Map<String, Any>?) {
        val holder = holder as ViewHolder
        val binding: LivetabItemVideoBinding = holder.getBinding() as LivetabItemVideoBinding
        if(payload!=null) {
            val videoItemClickCallback = payload["VideoItemClickCallback"] as VideoItemClickCallback
            binding.callback = videoItemClickCallback
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bind(holder: RecyclerView.ViewHolder, position: Int, item: BaseListItem?) {
        val holder = holder as ViewHolder
        val binding: LivetabItemVideoBinding = holder.getBinding() as LivetabItemVideoBinding
        // The position is set for every item, including the null and non-LiveListItem case handled
        // below.
        binding.setPosition(position)
        if (item != null && item is LiveListItem) {
            binding.info = item

            val glideCornerTransform = GlideCornerTransform(
                AppContextHolder.getInstance().appContext,
                6f
            )
            glideCornerTransform.setCorners()
            // The fixed drawable and the cover load share the same corner-transform options.
            val requestOptions = RequestOptions().transform(glideCornerTransform)
            Glide.with(AppContextHolder.getInstance().appContext)
                .load(R.drawable.livetab_default_video_bottom)
                .apply(requestOptions)
                .into(binding.thumbnail)

            // The cover is decoded at the cell's own size, and the decoded resource is kept in the
            // disk cache. The default drawable shows while loading and on failure.
            Glide.with(AppContextHolder.getInstance().appContext)
                .load(item.coverImg)
                .placeholder(R.drawable.livetab_default_video)
                .error(R.drawable.livetab_default_video)
                .apply(requestOptions)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .override(mItemWidth, mItemHeight)
                .into(binding.playIcon)

            // liveTitle is loaded as an image source. When it is null or empty, no request is made
            // for icon.
            if (!item.liveTitle.isNullOrEmpty()) {
                Glide.with(AppContextHolder.getInstance().appContext)
                    .load(item.liveTitle)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(binding.icon)
            }


            // Size, margins and the touch listener are applied only when the cell sits in a
            // GridLayoutManager. Otherwise the layout params stay as inflated.
            if (binding.itemView.layoutParams is GridLayoutManager.LayoutParams) {
                val params: GridLayoutManager.LayoutParams =
                    binding.itemView.layoutParams as GridLayoutManager.LayoutParams
                // first row gets a top margin; even indexes sit in the left column
                if(item.sortIndex == 0) {
                    // One cell in a row uses a large left and small right margin, the other a
                    // small left and large right. Each row therefore adds up to the width budget
                    // used for mItemWidth.
                    params.setMargins(spacingLarge, spacingLarge, spacingSmall, spacingSmall*2)
                } else if(item.sortIndex == 1) {
                    params.setMargins(spacingSmall, spacingLarge, spacingLarge, spacingSmall*2)
                }else if (item.sortIndex % 2 == 0) {
                    params.setMargins(spacingLarge, 0, spacingSmall, spacingSmall*2)
                } else {
                    params.setMargins(spacingSmall, 0, spacingLarge, spacingSmall*2)
                }
                params.width = mItemWidth
                params.height = mItemHeight
                binding.itemView.setLayoutParams(params)
                binding.itemView.setOnTouchListener(TouchFeedback.touchListener)
            }

        } else {
            // A null item, or any other item type, clears info. Images and layout params are left
            // as they were.
            binding.info = null
        }

        // Applies binding changes now rather than on the next frame, so the views match the item
        // before RecyclerView measures the cell.
        binding.executePendingBindings()
    }
}
