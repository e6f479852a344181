/*
 * Sizes an ImageView to the largest box within maxSize that keeps the height-to-width ratio
 * finalDpi, and loads Glide drawables into it. The view is hidden while a load runs and shown once
 * a drawable is set.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.player

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition

class SizedImageViewTarget(imageView: ImageView, finalDpi: Float, maxSize: Size) : DrawableImageViewTarget(imageView) {

    val targetWidth: Int
    val targetHeight: Int

    init {
        // Fit inside maxSize while keeping the height / width ratio given by finalDpi
        if (maxSize.width * finalDpi > maxSize.height) {
            targetHeight = maxSize.height
            // For example, maxSize 100 by 150 with finalDpi 2 gives 200, which exceeds 150, so
            // height is 150 and width rounds to 75.
            targetWidth = Math.round(targetHeight / finalDpi)
        } else {
            targetWidth = maxSize.width
            targetHeight = Math.round(targetWidth * finalDpi)
        }

        val layoutParams: ViewGroup.LayoutParams = imageView.layoutParams
        layoutParams.width = targetWidth
        layoutParams.height = targetHeight
        imageView.layoutParams = layoutParams
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        showResource(resource, transition)
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
        view.visibility = View.GONE
    }

    /**
     * Can be called directly to show a drawable with the same visibility handling as a finished
     * load.
     */
    fun showResource(resource: Drawable, transition: Transition<in Drawable>?) {
        super.onResourceReady(resource, transition)
        view.visibility = View.VISIBLE
    }
}
