/*
 * Drives the blurred background and the fade animation of a live player view. changeCoverViewBg
 * blurs a snapshot of the cover on a computation thread and applies it on the main thread.
 * coverLiveAni and clearLiveAni share the single liveAnimator field, so starting a new fade or
 * clearing cancels any previous one first.
 */
package com.heytap.yoli.plugin.maintab.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.plugin.maintab.view.LiveVideoGroupPlayerView
import com.heytap.yolilivetab.view.BlurHelper

object LiveCoverAnimator {
    private const val ANIMATION_DURATION = 250L
    private var liveAnimator: ObjectAnimator? = null

    //更改直播间封面
    @JvmStatic
    fun changeCoverViewBg(coverView: View, playView: LiveVideoGroupPlayerView) {
        // Blurring runs off the main thread; only the background assignment is posted back, since
        // views may be touched only on the main thread.
        AppExecutors.computation().execute(object : Runnable {
            override fun run() {
                val blurBitmap = BlurHelper.blurBitmap(
                    AppContextHolder.getInstance().appContext,
                    BlurHelper.getCoverBitmap(coverView),
                    21.0f
                )
                AppExecutors.mainThread().execute(object : Runnable {
                    override fun run() {
                        val context = coverView.context
                        playView.background = BitmapDrawable(
                            context.resources,
                            blurBitmap
                        )
                        playView.background.alpha = 255
                    }
                })
            }
        })
    }

    //直播封面相关动画
    @JvmStatic
    fun coverLiveAni(isShow: Boolean, playView: View) {
        // Hiding a view that is already GONE is a no-op.
        if (!isShow && playView.visibility == View.GONE) {
            return
        }
        // Cancelling fires the old listener, which sets its own target visibility and alpha 1; the
        // next line then forces VISIBLE so the new fade can be seen.
        if (liveAnimator != null) {
            liveAnimator!!.cancel()
        }
        playView.visibility = View.VISIBLE
        val animatorListener = object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                playView.visibility = if (isShow) View.VISIBLE else View.GONE
                playView.setAlpha(1f)
            }

            // Ending and cancelling settle the same state, so an interrupted fade still leaves the
            // view fully opaque and at its target visibility.
            override fun onAnimationCancel(animation: Animator?) {
                playView.visibility = if (isShow) View.VISIBLE else View.GONE
                playView.setAlpha(1f)
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        }
        if (isShow) {
            liveAnimator = ObjectAnimator.ofFloat(playView, "alpha", 0.3f, 1.0f)
        } else {
            liveAnimator = ObjectAnimator.ofFloat(playView, "alpha", 1.0f, 0f)
        }
        liveAnimator!!.setDuration(ANIMATION_DURATION)
        liveAnimator!!.addListener(animatorListener)
        liveAnimator!!.start()
    }

    //清除直播背景动画
    @JvmStatic
    fun clearLiveAni() {
        if (liveAnimator != null) {
            liveAnimator!!.cancel()
            liveAnimator = null
        }
    }
}
