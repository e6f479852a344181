/*
 * Keeps a small in-memory store of decoded bitmaps, keyed by URL, that are filled from Glide's own
 * disk cache and HTTP downloads, and handed out once each. prepareGlideObjects uses reflection to
 * pull Glide's DiskCache and its first Bitmap decoder, so it has to run before any download is
 * stored or decoded. fetchData enqueues an OkHttp call with this object as the callback.
 * onResponse writes the body into the disk cache, reads the file back and decodes it at a size
 * parsed from the URL into bitmapMap. getSimpleCache then removes and returns that bitmap.
 */
package com.garvato.core.live.cache

import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.model.StreamEncoder
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.bitmap.ByteBufferBitmapDecoder
import com.bumptech.glide.provider.ResourceDecoderRegistry
import com.bumptech.glide.signature.EmptySignature
import com.bumptech.glide.util.ByteBufferUtil
import com.bumptech.glide.util.ContentLengthInputStream
import com.bumptech.glide.util.LogTime
import com.bumptech.glide.util.Preconditions
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.http.HttpClientProvider
import com.yy.mobile.imageloader.cache2.DataCacheKey
import com.yy.mobile.util.log.MLog
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Matcher
import java.util.regex.Pattern

object HpCacheHelper : Callback {
    private val MAX_CACHE_COUNT = 8
    private const val TAG = "HPCacheHelper"
    /**
     * Captures a "/w/<digits>/h/<digits>" URL segment with zero to four digits per side, for
     * getDimensionFromUrl.
     */
    private val pattern: Pattern = Pattern.compile("(/w/[0-9]{0,4}/h/[0-9]{0,4})")

    /**
     * arrayPool是glide对象，为了缓存byteArray的
     * DiskCache也是glide对象，用来缓存硬盘图片的
     * ByteBufferBitmapDecoder主要负责将byteArray转为bitmap
     */
    private var diskCache
            : DiskCache? = null
    private var byteBufferDecoder: ByteBufferBitmapDecoder? = null
    /**
     * Holds decoded bitmaps keyed by the full URL string. It is synchronized because onResponse
     * fills it on OkHttp's callback thread while callers drain it elsewhere.
     */
    private val bitmapMap: MutableMap<String, Bitmap> = Collections.synchronizedMap(LinkedHashMap<String, Bitmap>())
    private val client = HttpClientProvider.getOkHttpClient()
    /**
     * Glide's array pool is looked up on first access, which happens when the first download is
     * written to disk.
     */
    private val arrayPoolLazy = lazy(LazyThreadSafetyMode.NONE) {
        Glide.get(BasicConfig.getInstance().appContext).arrayPool
    }
    private val arrayPool
        get() = arrayPoolLazy.value
    private val prepared = AtomicBoolean(false)
    /**
     * When false, prepareGlideObjects and getSimpleCache return at once, so no bitmap is ever
     * handed out.
     */
    private var enabled = true

    /**
     * 通过反射获取Glide内部对象
     * 硬盘缓存对象diskCache
     * 图片解码器ByteBufferBitmapDecoder
     */
    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    fun prepareGlideObjects() {
        // Each object is fetched only while its field is still null, so repeated calls redo only
        // the logging and the disk-cache warm-up.
        if (!enabled) return
        val logTime: Long = LogTime.getLogTime()
        val glide = Glide.get(BasicConfig.getInstance().appContext)
        if (diskCache == null) {
            // Follows Glide's private fields engine.diskCacheProvider. If getObject returns null,
            // the !! throws before diskCache is set.
            val engine = getObject(getObject(glide, "engine"), "diskCacheProvider")
            val method = engine!!.javaClass.getDeclaredMethod("getDiskCache")
            method.isAccessible = true
            diskCache = method.invoke(engine) as DiskCache
        }
        if (byteBufferDecoder == null) {
            val registry: Registry = glide.registry
            val decoderRegistry: ResourceDecoderRegistry = getObject(registry, "decoderRegistry") as ResourceDecoderRegistry
            val decoders: HashMap<*, *> = getObject(decoderRegistry, "decoders") as HashMap<*, *>
            // Takes the first decoder in the "Bitmap" bucket. A different decoder class there
            // makes the cast throw out of this method.
            val buckets: List<*> = decoders["Bitmap"] as List<*>
            // 第一个Decoder记得一般是ByteBufferBitmapDecoder
            byteBufferDecoder = getObject(buckets[0], "decoder") as ByteBufferBitmapDecoder
        }
        MLog.debug(TAG, "prepareGlideObjects:" + LogTime.getElapsedMillis(logTime))
        // 为了初始化磁盘缓存，用一张假图片的key调用一次get
        try {
            val logTime1: Long = LogTime.getLogTime()
            val url: GlideUrl = GlideUrl("http://images.example/fake_pic.jpg")
            val cacheKey: DataCacheKey = DataCacheKey(url, EmptySignature.obtain())
            diskCache?.get(cacheKey)
            MLog.debug(TAG, "_load_fake_pic:" + LogTime.getElapsedMillis(logTime1))
        } catch (t: Throwable) {
            // A failed warm-up is only logged, and the objects fetched above stay set.
            Log.d(TAG, "cold load :$t")
        }
    }

    /**
     * Falls back to 100x100 when no segment matches. For ".../w/300/h/200" the group
     * "/w/300/h/200" becomes "300/h/200", then "300-200", then ["300","200"], which gives [300,
     * 200].
     */
    private fun getDimensionFromUrl(url: String): Array<Int> {
        val result: IntArray = intArrayOf(100, 100)
        val matcher: Matcher = pattern.matcher(url)
        if (matcher.find()) {
            val group: String? = matcher.group(1)
            val dX: List<String>? = group
                ?.replace("/w/", "")
                ?.replace("/h/", "-")
                ?.split("-")
            // A side that is not all digits keeps its default of 100.
            if (dX?.size == 2) {
                val (width, height) = dX
                if (TextUtils.isDigitsOnly(width.trim())) {
                    result[0] = width.trim().toInt()
                }
                if (TextUtils.isDigitsOnly(height.trim())) {
                    result[1] = height.trim().toInt()
                }
            }
        }
        return result.toTypedArray()
    }

    /**
     * The bitmap is removed as it is returned, so a second call for the same URL gets null until
     * it is downloaded again.
     */
    fun getSimpleCache(key: String): Bitmap? {
        if (!enabled) return null
        return bitmapMap.remove(key)
    }

    private fun fetchData(url: String) {
        val request: Request = Request.Builder().url(url).also { builder ->
            LazyHeaders.DEFAULT.headers.forEach {
                builder.addHeader(it.key, it.value)
            }
        }.build()
        val newCall: Call = client.newCall(request)
        // Results arrive in onFailure or onResponse of this object.
        newCall.enqueue(this)
    }

    /**
     * 从缓存文件里面解码出来，主要是设置size
     */
    private fun extractBitmapFromFile(url: String, file: File) {
        try {
            val dimension: Array<Int> = getDimensionFromUrl(url)
            // Reads the whole cached file into memory before decoding.
            val byteBuffer: ByteBuffer = ByteBufferUtil.fromFile(file)
            // The width and height from the URL are the target size for Glide's decoder. If
            // prepareGlideObjects has not run, the !! throws, and the catch below logs the
            // failure.
            val resource: BitmapResource = (byteBufferDecoder?.decode(byteBuffer, dimension[0], dimension[1], Options())
                    as BitmapResource?)!!
            resource.initialize()
            // A later download of the same URL replaces the earlier bitmap.
            bitmapMap[url] = resource.get()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) Log.d(TAG, "allocationByteCount:" + bitmapMap[url]!!.allocationByteCount / 1024.0)
        } catch (throwable: Throwable) {
            Log.e(TAG, "init result failed:$throwable")
        }
    }

    override fun onFailure(call: Call?, e: IOException?) {
        MLog.debug(TAG, "OkHttp failed to obtain result", e)
    }


    override fun onResponse(call: Call?, response: Response?) {
        var data: File? = null
        val logTime: Long = LogTime.getLogTime()
        val body: ResponseBody? = response?.body()
        if (response == null || !response.isSuccessful || body == null) {
            MLog.debug(TAG, "OkHttp failed to obtain result")
        } else {
            // The request URL becomes the GlideUrl for both the cache key and the file lookup.
            val url: GlideUrl = GlideUrl(call?.request()?.url().toString())
            val contentLength: Long = Preconditions.checkNotNull(body).contentLength()
            val inputStreamWrapper: InputStream = ContentLengthInputStream.obtain(body.byteStream(), contentLength)
            // The stream is written under a DataCacheKey with an empty signature, the same key
            // shape used for the warm-up lookup.
            diskCache?.put(
                    DataCacheKey(url, EmptySignature.obtain()), StreamWriter(StreamEncoder(arrayPool),
                    inputStreamWrapper,
                    Options()))

            // When diskCache is null, data stays null and the failure branch logs it.
            data = diskCache?.get(url)
            if (data != null) {
                extractBitmapFromFile(url.toStringUrl(), data)
                MLog.debug(TAG, "download new image good, " + (bitmapMap[url.toStringUrl()] == null)
                        .toString() + ' ' + LogTime.getElapsedMillis(logTime).toString() + ",url:" + url)
            } else {
                MLog.debug(TAG, "download new image failed," + LogTime.getElapsedMillis(logTime).toString() + ",err xxxxxx:"
                        + url)
            }
        }
        // The body is closed on every path that has one, which releases the connection.
        body?.close()
    }


    /**
     * Flattens nested lists of models. Items that are UrlProvider2 add their getUrls, lists are
     * walked recursively, and anything else is skipped. A null input gives an empty list.
     */
    private fun collectUrls(models: List<*>?): ArrayList<String> {
        if (models == null) return ArrayList<String>()
        val out: ArrayList<String> = ArrayList<String>()
        for (r: Any? in models) {
            if (r is UrlProvider2) {
                out.addAll(r.getUrls() as Collection<String>)
            } else if (r is List<*>) {
                out.addAll(collectUrls(r as List<*>))
            }
        }
        return out
    }

    /**
     * 通过反射获取Glide内部对象
     */
    private fun getObject(o: Any?, fieldName: String): Any? {
        // Looks only at fields declared on the runtime class, not its superclasses. It returns
        // null when o is null or the field is missing or inaccessible.
        var obj: Any? = null
        try {
            val field: Field? = o?.javaClass?.getDeclaredField(fieldName)
            field?.isAccessible = true
            obj = field?.get(o)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        return obj
    }

    /**
     * Types 1118 and 2010 give 3, types 2023 and 1005 give 2, and any other type, 1001 included,
     * gives 1.
     */
    private fun getMaxCntByType(type: Int): Int {
        var maxCnt = 1
        when (type) {
            1001 -> maxCnt = 1
            1118, 2010 -> maxCnt = 3
            2023, 1005 -> maxCnt = 2
        }
        return maxCnt
    }
}
