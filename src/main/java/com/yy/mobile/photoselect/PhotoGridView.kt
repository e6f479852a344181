/*
 * Shows one PhotoInfo in a grid cell. bindData stores the info, sets the check mark from its
 * selected flag and loads the thumbnail through Glide, or the full image when the thumbnail is
 * empty. preBindData stores the ViewHolder that image taps carry. Both click handlers read
 * whatever was bound last.
 */
package com.yy.mobile.photoselect

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.yy.mobile.plugin.pluginunionmain.R
import com.yy.mobile.util.StringUtils2

/**
 * One cell of the photo grid: the photo (its thumbnail when it has one) with a check mark over it.
 * Taps on either are handed to the PhotoGridViewListener with the bound PhotoInfo.
 */
class PhotoGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface PhotoGridViewListener {
        fun onCheckViewClicked(checkView: CheckView, info: PhotoInfo?)
        fun onImageClicked(imageView: ImageView, info: PhotoInfo?, holder: RecyclerView.ViewHolder?)
    }

    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val checkView = CheckView(context)
    private var listener: PhotoGridViewListener? = null
    private var info: PhotoInfo? = null
    private var holder: RecyclerView.ViewHolder? = null

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Added after the image so it draws on top, in the top-end corner.
        addView(checkView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        // Before bindData the info is null, and before preBindData the holder is null.
        imageView.setOnClickListener { listener?.onImageClicked(imageView, info, holder) }
        // A CheckBox flips its own checked state before this listener runs. info.selected is not
        // updated here, so the next bindData resets the mark from it.
        checkView.setOnClickListener { listener?.onCheckViewClicked(checkView, info) }
    }

    fun preBindData(holder: RecyclerView.ViewHolder) {
        this.holder = holder
    }

    fun bindData(info: PhotoInfo, position: Int) {
        this.info = info
        checkView.isChecked = info.selected
        val loadUrl = if (StringUtils2.empty(info.thumb)) info.image else info.thumb
        // Glide drops any earlier load into this view, so a recycled cell shows the placeholder
        // rather than its old photo until the new one arrives.
        Glide.with(context).asBitmap().apply(RequestOptions().centerCrop().placeholder(R.drawable.default_live_drawable))
            .load(loadUrl).into(imageView)
    }

    fun setCheckViewVisible(visible: Boolean) {
        // GONE also removes the mark from layout, so it cannot be tapped.
        checkView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setOnPhotoGridViewListener(listener: PhotoGridViewListener?) {
        this.listener = listener
    }
}
