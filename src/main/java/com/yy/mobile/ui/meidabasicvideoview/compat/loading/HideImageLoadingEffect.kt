/*
 * Keeps the loading image hidden in both states, so loading shows no image at all.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.loading

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

/**
 * 用于隐藏loading图片
 */
class HideImageLoadingEffect : AudienceLoadingEffect {

    /**
     * The root view, snapshot and drawable arguments are ignored.
     */
    override fun startLoading(
        loadingRootView: View,
        loadingImageView: ImageView,
        snapshot: String?,
        loadingDrawable: Drawable?,
    ) {
        // The check skips the setter when the view is already GONE. stopLoading does the same.
        if (loadingImageView.visibility != View.GONE) {
            loadingImageView.visibility = View.GONE
        }
    }

    override fun stopLoading(
        loadingRootView: View,
        loadingImageView: ImageView,
        snapshot: String?,
    ) {
        if (loadingImageView.visibility != View.GONE) {
            loadingImageView.visibility = View.GONE
        }
    }
}
