/*
 * Shows up to a given number of avatar images as circles piled inside a PileView. Construction
 * inflates a layout into this view and keeps its PileView child. setAvertImages then rebuilds that
 * child's contents from a list of URLs, so it relies on init having run first.
 */
package com.heytap.live.business_module.personal_page.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.heytap.live.R

class PileAvertView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    companion object {

        @JvmField
        val VISIBLE_COUNT = 3
    }

    private lateinit var pileView: PileView

    init {
        initView()
    }


    private fun initView() {
        pileView = LayoutInflater.from(context).inflate(R.layout.live__pile_avert, this)
                .findViewById(R.id.pile_view)
    }

    /**
     * Show the avertor images
     * @param imageList the data
     * @param visibleCount the maximum number of images shown
     */
    @JvmOverloads
    fun setAvertImages(imageList: List<String>, visibleCount: Int = VISIBLE_COUNT) {
        // Only the first visibleCount images are displayed.
        val visibleAvatarUrlList = if (imageList.size > visibleCount) imageList.subList(0, visibleCount) else imageList
        // Clearing first means each call replaces the previous avatars instead of appending to
        // them.
        pileView.removeAllViews()
        for (index: Int in visibleAvatarUrlList.indices) {
            // Inflating against pileView without attaching gives the ImageView layout params built
            // by PileView. These are the MarginLayoutParams its measure and layout casts need, and
            // they supply the width used for the Glide override below.
            val imageView = LayoutInflater.from(context)
                    .inflate(R.layout.live_item_round_avert, pileView, false) as ImageView
            context?.apply {
                Glide.with(this)
                        .load(visibleAvatarUrlList[index])
                        .placeholder(R.drawable.live_default_avatar)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .override(imageView.layoutParams.width)
                        .into(imageView)
            }
            pileView.addView(imageView)
        }
    }
}
