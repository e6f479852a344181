/*
 * Receives a gift icon once Glide has loaded it, puts it into the holder's thumbnail view, and
 * then hands ImageLoader2.addBitmapToCache a BitmapDrawable under the gift's iconPath. That bitmap
 * comes from RSDrawableToBitmap at the drawable's intrinsic width and height. onLoadCleared is
 * empty, so clearing the request leaves the thumbnail showing its last drawable.
 */
package com.teldafen.mobile.heytap.gift

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.yy.mobile.imageloader.ImageLoader2
import com.yy.mobile.utils.RSDrawableToBitmap
import com.garvato.core.gift.GiftConfigItemBase

class GiftIconTarget(
    private val holder: OPGiftPageViewHolder,
    private val bean: GiftConfigItemBase
) : CustomTarget<Drawable>() {

    override fun onLoadCleared(placeholder: Drawable?) {

    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        holder.img_gift_thumb?.setImageDrawable(resource)
        ImageLoader2.addBitmapToCache(
            bean.iconPath, BitmapDrawable(
                RSDrawableToBitmap.instance.drawableToBitmap(
                    resource, resource.intrinsicWidth, resource.intrinsicHeight
                )
            )
        )
    }

}
