/*
 * Warms Glide's loader with a fixed set of SVGA files, downloading them one at a time. preload
 * turns each directory and file pair into a URL, then each finished or failed request schedules
 * the next index on the computation scheduler. After a success, the target is cleared on the main
 * thread.
 */
package com.yy.mobile.base.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.opensource.svgaplayer.glideplugin.asSVGA
import io.reactivex.schedulers.Schedulers

object SVGAPreloadUtil {

    const val ASSETS_URL_BASE = "https://cdn.example/assets/"

    /**
     * Directory to file names; together these give 2 + 5 + 9 = 16 URLs, for example
     * ASSETS_URL_BASE + "norsvga/logo-start.svga".
     */
    private val PRELOAD_FILES: Map<String, List<String>> = mapOf(
        "norsvga" to listOf("logo-revenge-start", "logo-start"),
        "ranksvga" to listOf("king-star", "rank-add", "rank-loss", "star-add", "star-loss"),
        "ranksvga2" to listOf("att_failed", "att_succ", "def_failed", "def_succ", "failed_and_upgrade", "no_upgrade", "rank_failed", "rank_succ", "succ_and_upgrade")
    )

    @JvmStatic
    fun preload(context: Context) {
        // The application context keeps the request manager from being bound to an activity
        // lifecycle that could cancel the chain.
        val glide = Glide.with(context.applicationContext)
        val urlList = ArrayList<String>()
        for ((dir, fileList) in PRELOAD_FILES) {
            for (file in fileList) {
                val url = "$ASSETS_URL_BASE$dir/$file.svga"
                urlList.add(url)
            }
        }
        // The chain starts at index 0; only one request is in flight at a time.
        reSchedule(glide, 0, urlList)
    }

    private fun reSchedule(glide: RequestManager, idx: Int, urlList: List<String>) {
        Schedulers.computation()
                .scheduleDirect(PreloadRunnable(urlList, idx, glide))
    }

    /**
     * doComplete is invoked on both success and failure, so one bad URL does not stop the
     * remaining files from loading.
     */
    private fun preload(glide: RequestManager, urlString: String, doComplete: () -> Unit) {
        glide.asSVGA().load(urlString)
                .into(PreloadTarget(glide, doComplete))
    }


    private class PreloadTarget<Z> constructor(
            private val requestManager: RequestManager,
            private val onComplete: () -> Unit
    ) : SimpleTarget<Z>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {

        override fun onResourceReady(resource: Z & Any, transition: Transition<in Z>?) {
            // Glide forbids clearing a load from inside its own target callback, so the clear is
            // posted to the main looper and runs after this callback returns.
            HANDLER.obtainMessage(ID_CLEAR, this@PreloadTarget).sendToTarget()
            onComplete()
        }


        override fun onLoadFailed(errorDrawable: Drawable?) {
            onComplete()
        }

        internal fun clear() {
            requestManager.clear(this)
        }

        private object MessageCallback : Handler.Callback {
            override fun handleMessage(message: Message): Boolean {
                // Messages with any other id are reported as unhandled.
                if (message.what == ID_CLEAR) {
                    val target = message.obj
                    (target as PreloadTarget<*>).clear()
                    return true
                }
                return false
            }

        }

        companion object {
            private val HANDLER = Handler(Looper.getMainLooper(), MessageCallback)

            private const val ID_CLEAR = 1
        }
    }

    private class PreloadRunnable internal constructor(private val urlList: List<String>, private val idx: Int, private val glide: RequestManager) : Runnable {

        override fun run() {
            // Once idx reaches the list size (16), getOrNull returns null and the chain ends
            // without scheduling again.
            urlList.getOrNull(idx)
                    ?.also {
                        preload(glide, it) { reSchedule(glide, idx + 1, urlList) }
                    }
        }

    }
}
