/*
 * Plays a PK result as one or two chained SVGA clips. startAnim loads the result clip for the
 * action through Glide, hands the callback a fresh dynamic entity to fill, sets the "+N" caption
 * and plays the clip. When that clip ends, an upgrade action loads and plays the upgrade clip;
 * otherwise the callback hears onFinished. Each play takes a new playId, and a clip that loads
 * after a stop or a newer play is dropped.
 */
package com.yy.mobile.channelpk.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.glideplugin.asSVGA
import com.yy.mobile.ui.utils.DensityUtil2
import com.yy.mobile.util.log.MLog

/**
 * The rank result of a PK (version 2 of the rank module): plays the result animation (win, draw
 * or loss) with the growth value as its caption, then, for a rank upgrade, the upgrade animation.
 * The callback fills both animations' images and hears the start and the end.
 */
class RankResultAnimView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    SVGAImageView(context, attrs, defStyle) {

    companion object {
        private const val TAG = "RankResultAnimView"
        const val RESULT_ACTION_SUC = 1
        const val RESULT_ACTION_DOGFALL = 2
        const val RESULT_ACTION_FAILED = 3
        const val UPGRADE_ACTION_UP = 1
        const val UPGRADE_ACTION_UNCHANGED = 2

        private const val SVGA_HOST = "https://assets.example/assets/ranksvga2/"

        /**
         * Any action other than the win and draw constants picks the loss clip.
         */
        fun resultAnimUrl(resultAction: Int): String = SVGA_HOST + when (resultAction) {
            RESULT_ACTION_SUC -> "rank_succ.svga"
            RESULT_ACTION_DOGFALL -> "rank_dogfall.svga"
            else -> "rank_failed.svga"
        }

        const val UPGRADE_ANIM_URL = SVGA_HOST + "rank_upgrade.svga"
    }

    /** Counts the plays started; a stop or a newer play makes a load that arrives late a no-op. */
    private var playId = 0

    init {
        // One loop per clip, so each clip ends and its onFinished can start the next step.
        loops = 1
    }

    fun startAnim(resultAction: Int, upgradeAction: Int, callback: PkSvgaCallback) {
        // The upgrade load gets the same id, so a stop during the result clip also drops the
        // upgrade.
        val id = ++playId
        load(resultAnimUrl(resultAction), id) { video ->
            val entity = SVGADynamicEntity()
            callback.onCreatedResultEntity(entity)
            // Example: onShowNum returning 25 writes "+25" into the clip's text layer keyed
            // "font", using the bold caption paint.
            entity.setDynamicText("+" + callback.onShowNum(), captionPaint(), "font")
            play(video, entity, object : SvgaAnimCallback() {
                override fun onFinished() {
                    // Only UPGRADE_ACTION_UP chains the upgrade clip; UNCHANGED or any other value
                    // finishes here.
                    if (upgradeAction == UPGRADE_ACTION_UP) {
                        playUpgrade(id, callback)
                    } else {
                        callback.onFinished()
                    }
                }
            })
            // onStart fires only once the clip has loaded and started, not when startAnim is
            // called.
            callback.onStart()
        }
    }

    fun stopAnim() {
        playId++
        stopAnimation()
    }

    private fun playUpgrade(id: Int, callback: PkSvgaCallback) {
        load(UPGRADE_ANIM_URL, id) { video ->
            val entity = SVGADynamicEntity()
            callback.onCreateUpgradeEntity(entity)
            play(video, entity, object : SvgaAnimCallback() {
                override fun onFinished() {
                    callback.onFinished()
                }
            })
        }
    }

    private fun play(video: SVGAVideoEntity, entity: SVGADynamicEntity, end: SvgaAnimCallback) {
        setImageDrawable(SVGADrawable(video, entity))
        // Replaces the view's callback, so only the clip now playing reports its end.
        callback = end
        startAnimation()
    }

    private fun load(url: String, id: Int, onReady: (SVGAVideoEntity) -> Unit) {
        Glide.with(context).asSVGA().load(url).into(object : SimpleTarget<SVGAVideoEntity>() {
            override fun onResourceReady(resource: SVGAVideoEntity, transition: Transition<in SVGAVideoEntity>?) {
                // A resource for an older id is ignored, which is how stopAnim and newer plays
                // discard pending loads.
                if (id == playId) {
                    onReady(resource)
                }
            }
        })
        MLog.info(TAG, "load $url")
    }

    private fun captionPaint(): TextPaint {
        val textPaint = TextPaint()
        textPaint.isAntiAlias = true
        textPaint.textSize = DensityUtil2.dip2pixel(context, 8F).toFloat()
        textPaint.typeface = Typeface.DEFAULT_BOLD
        textPaint.color = Color.WHITE
        return textPaint
    }
}
