/*
 * Fits a snapshot into a bounding Size using a height-per-width ratio and resizes the ImageView's
 * layout params to the result when constructed. As a Glide target, it hides the view while a load
 * runs and shows it once the drawable is set.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.player

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition

class SnapshotImageViewTarget(
    v: ImageView, f: Float, maxSize: Size
) : DrawableImageViewTarget(v) {

    private val width: Int
    private val height: Int

    init {
        val snapshotSize: Pair<Int, Int>
        // f maps width to height. If a full-width image would be taller than the bounds, the
        // height fills and the width shrinks: bounds 1080x1700 with f 1.78 give 955x1700.
        // Otherwise the width fills: 1080x1920 with f 1.5 gives 1080x1620.
        if (maxSize.width * f > maxSize.height) {
            val tHeight = maxSize.height
            val tWidth = Math.round(tHeight / f)
            snapshotSize = Pair(tWidth, tHeight)
        } else {
            val tWidth = maxSize.width
            val tHeight = Math.round(tWidth * f)
            snapshotSize = Pair(tWidth, tHeight)
        }
        this.width = snapshotSize.first
        this.height = snapshotSize.second
        view.layoutParams = view.layoutParams.apply {
            width = this@SnapshotImageViewTarget.width
            height = this@SnapshotImageViewTarget.height
        }
    }

    fun getPendingWidth() = width

    fun getPendingHeight() = height

    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
        with(view) {
            if (visibility != View.GONE) {
                visibility = View.GONE
            }
        }
    }

    override fun onResourceReady(
        resource: Drawable, transition: Transition<in Drawable>?
    ) {
        super.onResourceReady(resource, transition)
        with(view) {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
    }
}
