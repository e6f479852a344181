// Stand-in for SVGAPlayer's Glide plugin (com.opensource.svgaplayer.glideplugin, JitPack only):
// asSVGA() asks Glide for an SVGAVideoEntity, and SVGAGlideModule registers the decoder that turns
// the loaded bytes into one through SVGAParser. An app's Glide module calls registerComponents.
package com.opensource.svgaplayer.glideplugin

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.module.LibraryGlideModule
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.InputStream

fun RequestManager.asSVGA(): RequestBuilder<SVGAVideoEntity> = `as`(SVGAVideoEntity::class.java)

class SVGAGlideModule : LibraryGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.append(InputStream::class.java, SVGAVideoEntity::class.java, object : ResourceDecoder<InputStream, SVGAVideoEntity> {
            override fun handles(source: InputStream, options: Options): Boolean = true

            override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<SVGAVideoEntity>? =
                SimpleResource(SVGAParser.decode(source.readBytes()))
        })
    }
}
