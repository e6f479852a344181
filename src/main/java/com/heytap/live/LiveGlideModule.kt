/*
 * Configures Glide for the whole app. The memory cache and the bitmap pool are sized in multiples
 * of one screen's image. The disk cache sits in a named folder under the internal cache directory.
 * By default, requests decode opaque images at 16 bits per pixel and never as hardware bitmaps.
 * Glide calls applyOptions while it is being built and registerComponents afterwards, where the
 * SVGA and WebP library modules add their decoders to the shared registry.
 */
package com.heytap.live

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.webp.WebpGlideLibraryModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.opensource.svgaplayer.glideplugin.SVGAGlideModule

@GlideModule
class LiveGlideModule : AppGlideModule() {

    /**
     * 全局扩展配置Glide配置
     *
     * @param context
     * @param builder
     */
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        //设置内存缓存大小为两屏图片
        val memoryCalculator: MemorySizeCalculator =
            MemorySizeCalculator.Builder(context).setMemoryCacheScreens(2F).build()
        // Only the cache size is read from this calculator, and the pool size comes from a second
        // one set to three screens; the library may shrink either size to keep within its share of
        // app memory.
        val memoryCacheSize: Int = memoryCalculator.getMemoryCacheSize()
        //设置全局内存缓存大小
        builder.setMemoryCache(LruResourceCache(memoryCacheSize.toLong()))

        //设置图片复用池为三屏图片
        val bitmapPoolConstructor: MemorySizeCalculator =
            MemorySizeCalculator.Builder(context).setBitmapPoolScreens(3F).build()
        val bitmapPoolSize: Int = bitmapPoolConstructor.getBitmapPoolSize()
        //设置内存图片池大小
        builder.setBitmapPool(LruBitmapPool(bitmapPoolSize.toLong()))
        //设置全局磁盘缓存大小 250M
        val diskCacheSizeBytes = 1024 * 1024 * 250
        val cacheDir: String = "live_img_cache"
        //设置全局磁盘缓存大小
        builder.setDiskCache(
            InternalCacheDiskCacheFactory(
                context,
                cacheDir,
                diskCacheSizeBytes.toLong()
            )
        )
        //设置全局默认配置
        builder.setDefaultRequestOptions(RequestOptions().format(DecodeFormat.PREFER_RGB_565)
            .disallowHardwareConfig())
    }

    /**
     * Adds the SVGA and WebP decoders that the live module loads through Glide.
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        SVGAGlideModule().registerComponents(context, glide, registry)
        WebpGlideLibraryModule().registerComponents(context, glide, registry)
    }
}
