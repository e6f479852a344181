/*
 * Shows the loading image view and runs the frame animation it already holds, if any, while
 * loading; when loading ends it hides the view and stops that animation. Neither method reads the
 * root view, the snapshot or the passed drawable. Only the drawable already set on the image view
 * matters.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.loading

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.teldafen.mobile.spdt.annotation.SpdtActual

/**
 * 用于播放动画特效
 */
@SpdtActual
class AnimationLoadingEffect : AudienceLoadingEffect {

    override fun startLoading(
        loadingRootView: View,
        loadingImageView: ImageView,
        snapshot: String?,
        loadingDrawable: Drawable?,
    ) {
        // 重置状态
        if (loadingImageView.visibility != View.VISIBLE) {
            loadingImageView.visibility = View.VISIBLE
        }

        val drawable = loadingImageView.getDrawable()
        // With any other drawable type, or none, startLoading only makes the view visible and
        // stopLoading only hides it.
        if (drawable is AnimationDrawable) {
            drawable.start()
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

        val drawable = loadingImageView.getDrawable()
        if (drawable is AnimationDrawable) {
            drawable.stop()
        }
    }

}
