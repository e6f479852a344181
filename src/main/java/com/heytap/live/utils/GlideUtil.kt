/*
 * Loads images into an ImageView through Glide with caller-supplied request options. It also
 * builds options that apply a GlideCornerTransform with one radius and a switch for each corner.
 */
package com.heytap.live.utils

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions
import com.heytap.live.view.GlideCornerTransform

object GlideUtil {
    /**
     * Glide binds the request to the given context, and a null url is handed to Glide as is.
     */
    fun loadImage(context: Context, url: String?, requestOptions: BaseRequestOptions<*>, view: ImageView) {
        Glide.with(context)
            .load(url)
            .apply(requestOptions)
            .into(view)
    }

    fun loadImageRes(context: Context, @DrawableRes resId: Int, requestOptions: BaseRequestOptions<*>, view: ImageView) {
        Glide.with(context)
            .load(resId)
            .apply(requestOptions)
            .into(view)
    }

    /**
     * All four corner switches default to false, so callers name the corners they want. The
     * transform is the only option this sets.
     */
    fun buildOptions(context: Context, radius: Float, topLeft: Boolean = false, topRight: Boolean = false, bottomLeft: Boolean = false, bottomRight: Boolean = false): BaseRequestOptions<*> {
        val glideCornerTransform = GlideCornerTransform(context, radius)
        glideCornerTransform.setCorners(topLeft, topRight, bottomLeft, bottomRight)
        return RequestOptions().transform(glideCornerTransform) as BaseRequestOptions<*>
    }
}
