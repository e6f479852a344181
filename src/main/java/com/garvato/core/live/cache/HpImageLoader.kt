/*
 * Wraps Glide image loading, first asking HpCacheHelper for a prefetched bitmap of the same URL.
 * When one exists and is not recycled, it becomes the placeholder so it shows while Glide loads
 * the real image. The cached bitmap is taken out of HpCacheHelper on each call.
 */
package com.garvato.core.live.cache

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.yy.mobile.util.log.MLog

/**
 * 负责对外提供加载图片的API，加载前先从缓存中取出占位图片
 */
object HpImageLoader {
    private const val TAG = "HpImageLoader"
    private var marked = false

    fun loadImage(view: ImageView, url: String, options: RequestOptions) {
        val context: Context = view.context
        val bitmap: Bitmap? = HpCacheHelper.getSimpleCache(url)
        // A recycled bitmap cannot be drawn, so it is ignored even though it has already been
        // removed from the cache.
        val validBitmap: Boolean = bitmap != null && !bitmap.isRecycled
        // 有缓存则添加预占位图片
        if (validBitmap) options.placeholder(BitmapDrawable(bitmap))
        Log.d(TAG, "cache_null:" + (bitmap == null).toString() + " valid:" + validBitmap + " " + url)
        Glide.with(context).load(url).apply(options).into(view)
        mark()
    }


    /**
     * Builds options holding only the given placeholder resource. A cached bitmap, if one exists,
     * replaces it in the main overload.
     */
    fun loadImage(view: ImageView, url: String, placeHolder: Int) {
        val options: RequestOptions = RequestOptions().placeholder(placeHolder)
        loadImage(view, url, options)
    }


    @SuppressLint("CheckResult")
    fun loadImage(
            view: ImageView, url: String, options: RequestOptions,
            listener: RequestListener<Bitmap>?, target: SimpleTarget<Bitmap>
    ) {
        val context: Context = view.getContext()
        val bitmap: Bitmap? = HpCacheHelper.getSimpleCache(url)
        val validBitmap: Boolean = bitmap !== null && !bitmap.isRecycled()
        // 有缓存则添加预占位图片
        if (validBitmap) options.placeholder(BitmapDrawable(bitmap))
        // The URL text is only checked for ".gif" and logged, and loading goes ahead as a bitmap.
        if (url.contains(".gif")) MLog.error(TAG, "load gif as bitmap?")
        Log.d(TAG, "cache_null:" + (bitmap === null).toString() + " valid:" + validBitmap + " " + url)
        Glide.with(context).asBitmap().load(url).apply(options).listener(listener).into(target)
        mark()
    }

    /**
     * The first load of any kind sets marked, and later calls leave it true.
     */
    private fun mark() {
        if (!marked) {
            marked = true
        }
    }
}
