/*
 * Shows a cover while loading. startLoading makes the image view visible and fills it from the
 * given drawable. Without a drawable it uses a blurred snapshot image loaded with Glide, and with
 * neither it puts a default background on the root view. The Glide result reaches the image view
 * through SnapshotTarget. stopLoading only hides the image view.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.loading

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.teldafen.mobile.spdt.annotation.Flavor170Mp
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.util.log.MLog
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * 用于显示封面特效
 */
@SpdtActual(Flavor170Mp::class, Flavor236Op::class, Flavor193VvAlt::class)
class SnapshotLoadingEffect : AudienceLoadingEffect {

    override fun startLoading(
        loadingRootView: View,
        loadingImageView: ImageView,
        snapshot: String?,
        loadingDrawable: Drawable?
    ) {
        // 重置状态
        if (loadingImageView.visibility != View.VISIBLE) {
            loadingImageView.visibility = View.VISIBLE
        }

        // A supplied drawable takes priority over the snapshot, and a null or empty snapshot
        // counts as absent.
        if (loadingDrawable != null) {
            loadingImageView.setImageDrawable(loadingDrawable)
        } else if (snapshot != null && snapshot.isNotEmpty()) {

            val activity = loadingRootView.getContext() as? Activity
            // Glide loads only when the root view's context is an Activity, the API level is 17 or
            // higher (Activity.isDestroyed needs 17) and the activity is not destroyed. Otherwise
            // nothing is loaded and the image view keeps its current drawable.
            if (activity is Activity && Build.VERSION.SDK_INT  >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!activity.isDestroyed()) {
                    // The placeholder shows until the snapshot arrives, and the loaded image is
                    // passed through BlurTransformation with 10.
                    Glide.with(activity)
                        .load(snapshot)
                        .placeholder(R.drawable.live_room_loading_bg)
                        .centerCrop()
                        .transform(BlurTransformation(10))
                        .into(SnapshotTarget(snapshot, loadingImageView))
                }
            }
        } else {
            // This background goes on the root view, not the image view, and stopLoading does not
            // remove it.
            loadingRootView.setBackgroundResource(R.drawable.live_room_loading_bg)
        }
        MLog.info("AudienceLoadingEffect", "startLoading# snapshot = $snapshot loadingDrawable = $loadingDrawable")
    }

    override fun stopLoading(
        loadingRootView: View,
        loadingImageView: ImageView,
        snapshot: String?
    ) {
        if (loadingImageView.visibility != View.GONE) {
            loadingImageView.visibility = View.GONE
        }
    }

    /**
     * A Glide target that puts the finished drawable into the image view it was built with.
     */
    class SnapshotTarget(
            private val snapshot: String,
            private val imageView: ImageView,
    ) : SimpleTarget<Drawable>() {

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            imageView.setImageDrawable(resource)
        }
    }
}
