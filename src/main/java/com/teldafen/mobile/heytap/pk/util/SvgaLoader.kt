/*
 * Wraps a Glide request that decodes an SVGA resource into an SVGAVideoEntity as an RxJava Single,
 * so callers choose schedulers and can dispose the result. The request is built on the application
 * context, so it is not bound to an Activity or Fragment lifecycle.
 */
package com.teldafen.mobile.heytap.pk.util

import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.opensource.svgaplayer.SVGAVideoEntity
import com.yy.mobile.config.BasicConfig
import io.reactivex.Single

object SvgaLoader {

    fun loadSvga(svgaPath: String): Single<SVGAVideoEntity> {
       // Single.create runs this block once per subscription, so every subscriber starts its own
       // Glide request.
       return Single.create { emitter ->
            Glide.with(BasicConfig.getInstance().appContext).`as`(SVGAVideoEntity::class.java)
                .load(svgaPath)
                .into(object : CustomTarget<SVGAVideoEntity?>() {
                    override fun onResourceReady(
                        resource: SVGAVideoEntity,
                        transition: Transition<in SVGAVideoEntity?>?
                    ) {
                        emitter.onSuccess(resource)
                    }

                    // Glide passes no cause here, so subscribers receive a generic Throwable
                    // carrying only the message onLoadFailed.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        emitter.onError(Throwable("onLoadFailed"))
                    }

                    // Clearing emits nothing. A request cleared before delivery leaves the Single
                    // without a success or an error.
                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })
        }
    }
}
