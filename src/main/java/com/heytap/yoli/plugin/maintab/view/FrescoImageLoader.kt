/*
 * Supplies the banner library with GifDraweeView slides and loads each slide from a path string.
 */
package com.heytap.yoli.plugin.maintab.view

import android.content.Context
import android.widget.ImageView
import com.heytap.yoli.maintab.view.GifDraweeView
import com.youth.banner.loader.ImageLoader

class FrescoImageLoader : ImageLoader() {
    override fun createImageView(context: Context?): ImageView {
        return GifDraweeView(context)
    }

    override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
        // Relies on the view coming from createImageView, since any other view type fails this
        // cast.
        val draweeView = imageView as GifDraweeView
        // The path must be a non-null String, or the cast throws.
        draweeView.setImageURI(path as String)
    }
}
