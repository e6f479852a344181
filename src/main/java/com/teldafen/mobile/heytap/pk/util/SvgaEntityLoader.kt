/*
 * Wraps a Glide load of an SVGA path in an RxJava Single, decoding the resource as SVGAVideoEntity
 * and emitting it once, or an error if the load fails.
 */
package com.teldafen.mobile.heytap.pk.util

import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.opensource.svgaplayer.SVGAVideoEntity
import com.yy.mobile.config.BasicConfig
import io.reactivex.Single

/**
 * 拉取SvgaEntity的工具类
 */
object SvgaEntityLoader {

    fun loadSVGADynamicEntity(svgaPath: String): Single<SVGAVideoEntity> {
        // Nothing loads until subscription, and each subscriber starts its own Glide request bound
        // to the application context rather than to a screen.
        return Single.create<SVGAVideoEntity> { emitter ->
            Glide.with(BasicConfig.getInstance().appContext)
                    .`as`(SVGAVideoEntity::class.java)
                    .load(svgaPath)
                    .into(object : CustomTarget<SVGAVideoEntity>() {
                        override fun onResourceReady(resource: SVGAVideoEntity,
                                                     transition: Transition<in SVGAVideoEntity>?) {
                            emitter.onSuccess(resource)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            // The error carries only a fixed message, with no cause from Glide
                            // attached.
                            emitter.onError(Throwable("onLoadFailed"))
                        }

                        // A cleared load emits nothing, so the Single stays pending.
                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
        }
    }
}
