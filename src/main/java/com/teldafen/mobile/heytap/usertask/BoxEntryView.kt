/*
 * Shows a task box entry in one of four states (empty, open, task list with an optional red dot,
 * or counting down) by toggling the inflated child views and a circular progress ring. countDown
 * animates the ring to 100 over the given seconds. When the ring's countdown listener fires, the
 * box icon loads a one-shot WebP opening animation through Glide. WebpResourceListener then
 * reports the animation's end, or any load failure, which invokes the stored done callback. The
 * animation is preloaded at construction so the later load can come from Glide's cache.
 */
package com.teldafen.mobile.heytap.usertask

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.teldafen.mobile.heytap.R
import kotlinx.android.synthetic.main.layout_box_entry.view.*

class BoxEntryView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val boxAnimUrl = "http://cdn.example/webp/box_open_anim.webp?id=10045"
    interface GifPlayCompleteListener {
        fun gifPlayComplete()
    }

    // Holds the callback from the most recent countDown call; a later call replaces it, so only
    // the newest caller is notified.
    private var doneListener: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_box_entry, this)
        empty()
        // Fetches the opening animation into Glide's cache ahead of time so loadBoxOpenGift need
        // not wait on the network when the countdown ends.
        Glide.with(this).load(boxAnimUrl).preload()
    }

    fun empty() {
        tv_get.hide()
        iv_red_dot.hide()
        iv_box_icon.setImageResource(R.drawable.ic_box_empty)
        circle_progress.cancelAnimator()
        circle_progress.setProgress(100f)
    }
    fun open() {
        tv_get.show()
        iv_red_dot.hide()
        iv_box_icon.setImageResource(R.drawable.ic_box_open)
        circle_progress.cancelAnimator()
        circle_progress.setProgress(100f)
    }
    fun taskList(withDot: Boolean) {
        tv_get.hide()
        iv_box_icon.setImageResource(R.drawable.ic_box_task_list)
        circle_progress.cancelAnimator()
        circle_progress.setProgress(100f)
        if (withDot) {
            iv_red_dot.show()
        } else {
            iv_red_dot.hide()
        }
    }
    fun countDown(currentProgress: Int, countDownSec: Int, done: () -> Unit) {
        doneListener = done
        tv_get.hide()
        iv_red_dot.hide()
        iv_box_icon.setImageResource(R.drawable.ic_box_close)
        circle_progress.setProgress(currentProgress.toFloat())
        circle_progress.cancelAnimator()
        // Animates from currentProgress to 100 over countDownSec seconds converted to
        // milliseconds; for example, 30 seconds gives 30000 ms.
        circle_progress.setProgress(100, countDownSec * 1000L)
        // When the countdown ends, play the box-opening animation, then notify the caller
        circle_progress.setCountDownListener(object : CircularProgressView.CountDownListener {
            override fun onComplete() {
                iv_box_icon.loadBoxOpenGift(object : GifPlayCompleteListener {
                    override fun gifPlayComplete() {
                        doneListener?.invoke()
                    }
                })
            }
        })
    }

    private fun ImageView.loadBoxOpenGift(gifListener: GifPlayCompleteListener) {
        // Decodes the URL as an animated WebpDrawable rather than a static image so the listener
        // can control its playback.
        Glide.with(this).`as`(WebpDrawable::class.java)
                .load(boxAnimUrl)
                .listener(WebpResourceListener(gifListener))
                .into(this)
    }

    fun pauseAnimation() {
        circle_progress.pauseAnimation()
    }

    fun resumeAnimation() {
        circle_progress.resumeAnimation()
    }

    fun getProgress(): Float {
        return circle_progress.progress
    }

    private class WebpResourceListener(
            private val listener: GifPlayCompleteListener?
    ) : RequestListener<WebpDrawable> {
        override fun onResourceReady(
                resource: WebpDrawable?,
                model: Any?,
                target: Target<WebpDrawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
        ): Boolean {
            if (resource != null) {
                resource.startFromFirstFrame()
                // Plays the animation once so that onAnimationEnd fires and the chain to
                // doneListener completes instead of looping.
                resource.loopCount = 1
                resource.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                    override fun onAnimationEnd(drawable: Drawable?) {
                        listener?.gifPlayComplete()
                    }
                })
            } else {
                // A missing or failed resource still reports completion so the countdown's done
                // callback is not left waiting.
                listener?.gifPlayComplete()
            }
            // Returning false lets Glide continue and place the drawable into the ImageView
            // target.
            return false
        }

        override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<WebpDrawable>?,
                isFirstResource: Boolean
        ): Boolean {
            listener?.gifPlayComplete()
            return false
        }
    }
}
