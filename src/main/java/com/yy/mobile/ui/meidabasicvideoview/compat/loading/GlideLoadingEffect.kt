/*
 * For Flavor170 and Flavor236, startLoading shows one of three things, in this order of priority:
 * a supplied drawable, then a blurred image of the url loaded by Glide, then a background resource
 * set on the root view. stopLoading only hides the image view. It leaves any root background and
 * any Glide request as they are.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.loading

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor170
import com.teldafen.mobile.spdt.annotation.Flavor236
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.util.log.MLog
import jp.wasabeef.glide.transformations.BlurTransformation

@SpdtActual(flavors = [Flavor170::class, Flavor236::class])
public class GlideLoadingEffect : AudienceLoadingEffect {
    override fun startLoading(loadingRootView: View, loadingImageView: ImageView, url: String?, drawableRefId: Drawable?) {
        // The image view is made visible before the branch is chosen. In the root-background
        // branch it stays visible but gets no new image, so it keeps whatever it showed before.
        loadingImageView.visibility = View.VISIBLE
        if (drawableRefId != null) {
            loadingImageView.setImageDrawable(drawableRefId)
            MLog.debug("devuser", "drawable loading = $drawableRefId")
        } else {
            // The url is used only when no drawable was given. A null or empty url falls through
            // to the root-view background.
            if (!url.isNullOrEmpty() && url.length > 0) {
                // The request is tied to the root view; the placeholder shows until the
                // center-cropped, BlurTransformation(10)-transformed image arrives.
                Glide.with(loadingRootView)
                    .load(url)
                        .apply(RequestOptions().placeholder(R.drawable.live_room_loading_bg)
                            .centerCrop().transform(BlurTransformation(10)))
                    .into(GlideImageTarget(loadingImageView))
            } else {
                loadingRootView.setBackgroundResource(R.drawable.live_room_loading_bg)
            }
        }
        // The same message is logged on every branch, including the url and background ones.
        MLog.info("AudienceLoadingEffect", "startLoading: using drawable")
    }

    override fun stopLoading(loadingRootView: View, loadingImageView: ImageView, url: String?) {
        loadingImageView.visibility = View.GONE
    }

    /**
     * Puts the loaded drawable straight into the image view. The transition is passed along to
     * setDrawable but never applied, so no animation runs.
     */
    private class GlideImageTarget(private val imageView: ImageView) : SimpleTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            setDrawable(resource, transition)
        }

        fun setDrawable(resource: Drawable, transition: Transition<in Drawable>?) {
            imageView.setImageDrawable(resource)
        }
    }
}
