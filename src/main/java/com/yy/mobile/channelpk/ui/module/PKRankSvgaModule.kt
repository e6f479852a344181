/*
 * Plays a ranked PK's result as two SVGA animations. One shows the division medal and phase
 * numeral before and after the match, with a caption. The other shows the star change. onPkEnd
 * reads the current PK info from ChannelPkService and, for ranked PKs, calls showRankSvga and
 * showStarSvga. These derive the pre-match state from the result code in type and load remote
 * assets through Glide. Both loads finish asynchronously and share theOtherReady: the first
 * callback only sets it, and the second starts both views. The rank view's finish callback hides
 * the module.
 */
package com.yy.mobile.channelpk.ui.module

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.TextPaint
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.glideplugin.asSVGA
import com.yy.mobile.channelpk.coremodule.core.ChannelPkService
import com.yy.mobile.channelpk.ui.module.base.LayoutModule
import com.yy.mobile.plugin.telleren.R
import com.yy.mobile.ui.utils.DensityUtil2
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase

/**
 * Layout module bound to the module_pk_rank_svga container and inflated from
 * layout_pk_rank_result_popcomponent; of the PK lifecycle overrides, only onPkEnd does any work.
 */
class PKRankSvgaModule : LayoutModule() {

    /**
     * Shows the medal and phase animation; only this view gets svgaCallback, so it is the end of
     * this animation that hides the module.
     */
    var svgaRank: SVGAImageView? = null
    /**
     * Shows the star animation; it is started together with svgaRank through the theOtherReady
     * handshake.
     */
    var svgaStar: SVGAImageView? = null
    /**
     * Created in onViewCreated from the activity; when the activity is null it stays null and
     * every asset load below is skipped by the safe calls.
     */
    private var requestManager: RequestManager? = null
    var svgaCallback: SVGACallback? = null
    /**
     * Result code read by showRankSvga and showStarSvga; 1 to 9 select captions and star
     * arithmetic, while any other value, including the initial -1, keeps division, phase and stars
     * unchanged with an empty caption and the add assets. It must be set before onPkEnd runs.
     */
    var type: Int? = -1
    /**
     * Pairs the two asynchronous loads: whichever callback finishes first sets it to true, and the
     * second one sees true and starts both views. onPkEnd resets it to false before each round.
     */
    var theOtherReady: Boolean = false
    /**
     * Kept so onPkEnd can show the module again after a previous onFinished set it to GONE.
     */
    private var moduleView: View? = null

    companion object {

        var TAG = "PKRankSvgaModule"
            private set
    }

    override fun onViewAttach(): Int {
        return R.id.module_pk_rank_svga
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.layout_pk_rank_result_popcomponent
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        moduleView = view
        // The casts throw if the inflated layout lacks these ids or they hold another view type;
        // later code only touches the fields through safe calls.
        svgaRank = view.findViewById(R.id.svge_rank) as SVGAImageView
        svgaStar = view.findViewById(R.id.svga_star) as SVGAImageView
        // Glide.with on the activity ties the asset loads to that activity's lifecycle.
        activity?.let {
            requestManager = Glide.with(it)
        }
        // Sets the module to GONE when the rank animation ends, but only while the activity is
        // neither finishing nor destroyed. isDestroyed is consulted only above API 17; at or below
        // it that check counts as passed. Any exception is logged, not rethrown.
        svgaCallback = object : SVGACallback {
            override fun onFinished() {
                try {
                    if (activity != null
                            && !activity?.isFinishing!!
                            && if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) !activity?.isDestroyed!! else true) {
                        view.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    MLog.error(TAG, "dismiss error: ", e)
                }
            }

            override fun onPause() {

            }

            override fun onRepeat() {

            }

            override fun onStep(frame: Int, percentage: Double) {

            }

        }
        // One pass per animation instead of the player's repeating default, so onFinished fires
        // after a single play.
        svgaRank?.loops = 1
        svgaStar?.loops = 1
        svgaRank?.callback = svgaCallback
    }

    override fun onPkStart() {

    }

    override fun onPkGoing() {

    }

    override fun onPkEnd() {
        val core = CoreManagerBase.getCore(ChannelPkService::class.java)
        // Only ranked PKs (isRankMode) animate. If showRankSvga throws, showStarSvga is skipped
        // and the error is only logged.
        if ((core as ChannelPkService).getChannelPkInfo().isRankMode) {
            // Shows the view hidden by the last onFinished, and clears the handshake so this
            // round's two loads pair with each other rather than with a stale flag.
            moduleView?.visibility = View.VISIBLE
            theOtherReady = false
            try {
                showRankSvga()
                showStarSvga()
            } catch (e: Exception) {
                MLog.error(TAG, e.message)
            }
        }
    }

    /**
     * Rebuilds the pre-match division and phase from the current ones, then picks the caption and
     * whether the add or loss rank asset is used, and passes both states to playRankSvga.
     */
    fun showRankSvga() {
        val core = CoreManagerBase.getCore(ChannelPkService::class.java)
        // lDivision and lPhase are the rank after the match; the before values are derived from
        // them by type.
        val afterDivision = (core as ChannelPkService).getChannelPkInfo().lDivision
        val core1 = CoreManagerBase.getCore(ChannelPkService::class.java)
        val afterPhase = (core1 as ChannelPkService).getChannelPkInfo().lPhase
        var beforeDivision = 0
        var beforePhase = 0
        // Promotion steps one phase back: phase 3 of division 2 gives phase 2 of division 2, and
        // phase 1 of division 2 gives phase 4 of division 1. Phase 1 of division 1 gives division
        // 0, phase 0.
        if (type == 4) {
            if (afterPhase == 1) {
                if (afterDivision == 1) {
                    if (afterPhase == 1) {
                        beforeDivision = 0
                        beforePhase = 0
                    } else {
                        beforeDivision = 1
                        beforePhase = afterPhase - 1
                    }
                } else {
                    beforeDivision = afterDivision - 1
                    beforePhase = 4
                }

            } else {
                beforeDivision = afterDivision
                beforePhase = afterPhase - 1
            }
        } else if (type == 5) {
            if (afterPhase == 4) {
                beforeDivision = afterDivision + 1
                beforePhase = 1
            } else {
                beforeDivision = afterDivision
                beforePhase = afterPhase + 1
            }
        } else {
            beforeDivision = afterDivision
            beforePhase = afterPhase
        }
        var opeText = ""
        var type2SVGA = true//加星or减星  true 加星

        // Codes 2 and 5 select the loss asset; all other codes, and any unlisted value through the
        // initial values, keep the add asset. The chosen string is drawn as text into the
        // animation's font layer.
        when (type) {
            1 -> {//排位胜利，我方星星+1
                opeText = "排位胜利，我方星星+1"
                type2SVGA = true
            }
            2 -> {//排位失败，我方星星-1
                opeText = "排位失败，我方星星-1"
                type2SVGA = false
            }
            3 -> {//双方平局，星星不变
                opeText = "双方平局，星星不变"
                type2SVGA = true
            }
            4 -> {//段位晋级
                opeText = "排位胜利，段位晋级"
                type2SVGA = true
            }
            5 -> {//段位降级
                opeText = "排位失败，段位降级"
                type2SVGA = false
            }
            6 -> {
                opeText = "未达最低票数，星星不变"
                type2SVGA = true
            }
            7 -> {
                opeText = "对方未达最低票数，星星不变"
                type2SVGA = true
            }
            8 -> {
                val core2 = CoreManagerBase.getCore(ChannelPkService::class.java)
                // pkType 1 picks the first daily-limit text; any other mode picks the second.
                if ((core2 as ChannelPkService).getChannelPkInfo().pkType == 1) {
                    opeText = "今日好友已达上限，星星不变"
                } else {
                    opeText = "今日乱斗已达上限，星星不变"
                }
                type2SVGA = true
            }
            9 -> {
                opeText = "已达最低段位，星星不变"
                type2SVGA = true
            }
        }
        playRankSvga(beforeDivision, beforePhase, afterDivision, afterPhase, opeText, type2SVGA)
    }

    /**
     * Loads the add or loss rank asset and fills its replaceable layers: medal1 and number for the
     * before state, medal2 and number2 for the after state, and font for the caption. All of this
     * happens in onResourceReady once the asset has loaded.
     */
    fun playRankSvga(beforeDivision: Int, beforePhase: Int, afterDivision: Int, afterPhase: Int, text: String, useSvgaUp: Boolean) {
        MLog.info(TAG, "beforeDivision:$beforeDivision beforePhase:$beforePhase afterDivision:$afterDivision afterPhase:$afterPhase")
        var url = if (useSvgaUp) "https://teldafen.bs2cdn.yy.com/assets/ranksvga/rank-add.svga" else "https://teldafen.bs2cdn.yy.com/assets/ranksvga/rank-loss.svga"
        requestManager?.asSVGA()?.load(url)?.into(object : SimpleTarget<SVGAVideoEntity>() {
            override fun onResourceReady(videoItem: SVGAVideoEntity, transition: Transition<in SVGAVideoEntity>?) {
                // When the activity is gone by the time the asset arrives, nothing is drawn and
                // the flag is not set; the activity is also the context for the dp conversion
                // below.
                activity?.let {
                    val dynamicEntity = SVGADynamicEntity()
                    dynamicEntity.setDynamicImage(getRankIconFromDivision(beforeDivision), "medal1")
                    dynamicEntity.setDynamicImage(getRomaFromPhase(beforePhase), "number")
                    dynamicEntity.setDynamicImage(getRomaFromPhase(afterPhase), "number2")
                    // Divisions 0 and 5 show no phase numeral, so their number layer is
                    // overwritten with a transparent bitmap. For example, a promotion from
                    // division 0, phase 0 first gets numeral 1 from getRomaFromPhase and then has
                    // it blanked here.
                    if (beforeDivision == 0 || beforeDivision == 5)
                        dynamicEntity.setDynamicImage(createEmptyBitmap(), "number")
                    if (afterDivision == 0 || afterDivision == 5) {
                        dynamicEntity.setDynamicImage(createEmptyBitmap(), "number2")
                    }
                    dynamicEntity.setDynamicImage(getRankIconFromDivision(afterDivision), "medal2")
                    val textPaint = TextPaint()
                    textPaint.isAntiAlias = true
                    // 8dp converted to pixels for the current screen density.
                    textPaint.textSize = DensityUtil2.dip2pixel(it, 8F).toFloat()
                    textPaint.typeface = Typeface.DEFAULT_BOLD
                    textPaint.color = Color.parseColor("#ffffff")
                    textPaint.isFakeBoldText = true
                    dynamicEntity.setDynamicText(text, textPaint, "font")
                    val drawable = SVGADrawable(videoItem, dynamicEntity)
                    svgaRank?.apply {
                        setImageDrawable(drawable)
                        // Starts both views only if a star drawable has already been set in this
                        // round; otherwise the star loader that finishes second starts them.
                        if (theOtherReady) {
                            startAnimation()
                            svgaStar?.startAnimation()
                        } else {
                            theOtherReady = true
                        }
                    }
                }
            }

        })
    }

    /**
     * Derives the star count before the match from the current lStarNum and type, then chooses the
     * star animation: none for division 0, a digit counter for division 5, the fixed promotion or
     * demotion assets for types 4 and 5, and a per-star animation otherwise.
     */
    fun showStarSvga() {
        val core = CoreManagerBase.getCore(ChannelPkService::class.java)
        var afterStarCount = (core as ChannelPkService).getChannelPkInfo().lStarNum
        var beforeStarCount = 0
        val core1 = CoreManagerBase.getCore(ChannelPkService::class.java)
        val division = (core1 as ChannelPkService).getChannelPkInfo().lDivision
        val isKing = division == 5
        val isNone = division == 0
        // A win or a loss moves one star: a win ending at 3 stars started at 2, and a loss ending
        // at 1 started at 2.
        when (type) {
            1 -> {//排位胜利，我方星星+1
                beforeStarCount = afterStarCount - 1
            }
            2 -> {//排位失败，我方星星-1
                beforeStarCount = afterStarCount + 1
            }
            3 -> {//双方平局，星星不变
                beforeStarCount = afterStarCount
            }
            4 -> {//段位晋级
                if (division == 1) {
                    beforeStarCount = 1
                } else {
                    beforeStarCount = 4
                }
            }
            5 -> {//段位降级
                beforeStarCount = 0
            }
            6 -> {
                beforeStarCount = afterStarCount
            }
            7 -> {
                beforeStarCount = afterStarCount
            }
            9 -> {
                beforeStarCount = afterStarCount
            }
            else -> {
                beforeStarCount = afterStarCount
            }
        }
        when {
            // Division 0 has no star animation, so this branch takes the star loader's place in
            // the handshake. If the rank drawable arrived first, it starts svgaRank alone.
            // Otherwise it sets the flag, and playRankSvga then starts svgaRank and also calls
            // startAnimation on svgaStar.
            isNone -> {
                if (theOtherReady) {
                    svgaRank?.startAnimation()
                } else {
                    theOtherReady = true
                }

            }
            isKing -> {
                playStarSvgaKing(afterStarCount)
            }
            type == 4 -> {//晋级
                playUpLevel()
            }
            type == 5 -> {//降级
                playDownLevel()
            }
            else -> {
                playStarSvgaNormal(beforeStarCount, afterStarCount)
            }
        }
    }


    /**
     * Promotion star asset with s2 to s4 and all four s_stop layers blanked, so s1 is the only
     * star layer that keeps the asset's own image; its start is paired with the rank view through
     * theOtherReady.
     */
    fun playUpLevel() {
        requestManager?.asSVGA()?.load("https://teldafen.bs2cdn.yy.com/assets/ranksvga/star-add.svga")?.into(object : SimpleTarget<SVGAVideoEntity>() {
            override fun onResourceReady(videoItem: SVGAVideoEntity, transition: Transition<in SVGAVideoEntity>?) {
                val dynamicEntity = SVGADynamicEntity()
                dynamicEntity.setDynamicImage(createEmptyBitmap(), "s4")
                dynamicEntity.setDynamicImage(createEmptyBitmap(), "s3")
                dynamicEntity.setDynamicImage(createEmptyBitmap(), "s2")

                dynamicEntity.setDynamicImage(createEmptyBitmap(), "s4_stop")
                dynamicEntity.setDynamicImage(createEmptyBitmap(), "s3_stop")
                dynamicEntity.setDynamicImage(createEmptyBitmap(), "s2_stop")
                dynamicEntity.setDynamicImage(createEmptyBitmap(), "s1_stop")
                val drawable = SVGADrawable(videoItem, dynamicEntity)
                svgaStar?.apply {
                    setImageDrawable(drawable)
                    if (theOtherReady) {
                        startAnimation()
                        svgaRank?.startAnimation()
                    } else {
                        theOtherReady = true
                    }
                }
            }

        })
    }

    /**
     * Demotion star asset with s1, s2, s3 and s4stop blanked; s4 and the remaining stop layers
     * keep the asset's own images.
     */
    fun playDownLevel() {
        requestManager?.asSVGA()?.load("https://teldafen.bs2cdn.yy.com/assets/ranksvga/star-loss.svga")?.into(object : SimpleTarget<SVGAVideoEntity>() {
            override fun onResourceReady(videoItem: SVGAVideoEntity, transition: Transition<in SVGAVideoEntity>?) {
                val dynamicEntity = SVGADynamicEntity()
                dynamicEntity.setDynamicImage(createEmptyBitmap(), "s4stop")
                dynamicEntity.setDynamicImage(createEmptyBitmap(), "s1")
                dynamicEntity.setDynamicImage(createEmptyBitmap(), "s2")
                dynamicEntity.setDynamicImage(createEmptyBitmap(), "s3")
                val drawable = SVGADrawable(videoItem, dynamicEntity)
                svgaStar?.apply {
                    setImageDrawable(drawable)
                    if (theOtherReady) {
                        startAnimation()
                        svgaRank?.startAnimation()
                    } else {
                        theOtherReady = true
                    }
                }
            }

        })
    }

    /**
     * Picks the loss, add or unchanged star asset by comparing the two counts. In each case the
     * layers for stars that should not appear get a transparent bitmap, and unlisted layers keep
     * the asset's images. A count outside 0 to 4 matches no branch and blanks nothing in its
     * group.
     */
    fun playStarSvgaNormal(beforeStarCount: Int, afterStarCount: Int) {
        MLog.info(TAG, "beforeStarCount:$beforeStarCount afterSstarCount:$afterStarCount")
        if (beforeStarCount > afterStarCount) {
            // Loss asset, whose keys here are written without an underscore. The stop layers above
            // afterStarCount are blanked, and of s1 to s4 only the one numbered beforeStarCount is
            // kept. Going from 3 to 2 blanks s4stop and s3stop, then s1, s2 and s4, leaving s3;
            // from 1 to 0, all four stop layers are blanked as well.
            requestManager?.asSVGA()?.load("https://teldafen.bs2cdn.yy.com/assets/ranksvga/star-loss.svga")?.into(object : SimpleTarget<SVGAVideoEntity>() {
                override fun onResourceReady(videoItem: SVGAVideoEntity, transition: Transition<in SVGAVideoEntity>?) {
                    val dynamicEntity = SVGADynamicEntity()
                    when (afterStarCount) {
                        0 -> {
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s4stop")
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s3stop")
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s2stop")
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s1stop")
                        }
                        1 -> {
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s4stop")
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s3stop")
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s2stop")

                        }
                        2 -> {
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s4stop")
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s3stop")

                        }
                        3 -> {
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s4stop")

                        }
                    }
                    when (beforeStarCount) {
                        0 -> {
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s4")
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s3")
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s2")
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s1")
                        }
                        1 -> {
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s4")
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s3")
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s2")
                        }
                        2 -> {
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s4")
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s3")
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s1")

                        }
                        3 -> {
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s1")
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s2")
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s4")
                        }
                        4 -> {
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s1")
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s2")
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s3")

                        }
                    }
                    val drawable = SVGADrawable(videoItem, dynamicEntity)
                    svgaStar?.apply {
                        setImageDrawable(drawable)
                        if (theOtherReady) {
                            startAnimation()
                            svgaRank?.startAnimation()
                        } else {
                            theOtherReady = true
                        }
                    }
                }

            })
        } else if (beforeStarCount < afterStarCount) {
            // Add asset: the _stop layers above beforeStarCount are blanked, and of s1 to s4 only
            // the one numbered afterStarCount is kept. Going from 1 to 2 leaves s1_stop and s2
            // visible; starting from 0 blanks every _stop layer.
            requestManager?.asSVGA()?.load("https://teldafen.bs2cdn.yy.com/assets/ranksvga/star-add.svga")?.into(object : SimpleTarget<SVGAVideoEntity>() {
                override fun onResourceReady(videoItem: SVGAVideoEntity, transition: Transition<in SVGAVideoEntity>?) {
                    val dynamicEntity = SVGADynamicEntity()
                    when (beforeStarCount) {
                        0 -> {
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s4_stop")
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s3_stop")
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s2_stop")
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s1_stop")
                        }
                        1 -> {
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s4_stop")
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s3_stop")
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s2_stop")
                        }
                        2 -> {
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s4_stop")
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s3_stop")

                        }
                        3 -> {
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s4_stop")

                        }
                    }
                    when (afterStarCount) {
                        0 -> {
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s4")
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s3")
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s2")
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s1")
                        }
                        1 -> {
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s4")
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s3")
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s2")
                        }
                        2 -> {
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s1")
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s3")
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s4")

                        }
                        3 -> {
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s1")
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s2")
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s4")
                        }
                        4 -> {
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s1")
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s2")
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s3")

                        }
                    }
                    val drawable = SVGADrawable(videoItem, dynamicEntity)
                    svgaStar?.apply {
                        setImageDrawable(drawable)
                        if (theOtherReady) {
                            startAnimation()
                            svgaRank?.startAnimation()
                        } else {
                            theOtherReady = true
                        }
                    }
                }

            })
        } else {//星星数不变
            // Unchanged count: all four moving star layers are blanked, and only the _stop layers
            // up to beforeStarCount keep their images; two stars leave s1_stop and s2_stop.
            requestManager?.asSVGA()?.load("https://teldafen.bs2cdn.yy.com/assets/ranksvga/star-add.svga")?.into(object : SimpleTarget<SVGAVideoEntity>() {
                override fun onResourceReady(videoItem: SVGAVideoEntity, transition: Transition<in SVGAVideoEntity>?) {
                    val dynamicEntity = SVGADynamicEntity()
                    dynamicEntity.setDynamicImage(createEmptyBitmap(), "s4")
                    dynamicEntity.setDynamicImage(createEmptyBitmap(), "s3")
                    dynamicEntity.setDynamicImage(createEmptyBitmap(), "s2")
                    dynamicEntity.setDynamicImage(createEmptyBitmap(), "s1")
                    when (beforeStarCount) {
                        0 -> {
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s4_stop")
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s3_stop")
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s2_stop")
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s1_stop")
                        }
                        1 -> {
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s4_stop")
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s3_stop")
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s2_stop")
                        }
                        2 -> {
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s4_stop")
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s3_stop")

                        }
                        3 -> {
                            dynamicEntity.setDynamicImage(createEmptyBitmap(), "s4_stop")

                        }
                    }
                    val drawable = SVGADrawable(videoItem, dynamicEntity)
                    svgaStar?.apply {
                        setImageDrawable(drawable)
                        if (theOtherReady) {
                            startAnimation()
                            svgaRank?.startAnimation()
                        } else {
                            theOtherReady = true
                        }
                    }
                }

            })
        }
    }

    /**
     * Division 5 shows the star count as up to three digit images instead of individual stars.
     * Despite their names, the three values are the ones, tens and hundreds digits: 123 gives
     * num_10 3, num_100 2 and num_1000 1.
     */
    fun playStarSvgaKing(afterStarCount: Int) {
        val num_10 = afterStarCount % 10
        val num_100 = afterStarCount / 10 % 10
        val num_1000 = afterStarCount / 100
        requestManager?.asSVGA()?.load("https://teldafen.bs2cdn.yy.com/assets/ranksvga/king-star.svga")?.into(object : SimpleTarget<SVGAVideoEntity>() {
            override fun onResourceReady(videoItem: SVGAVideoEntity, transition: Transition<in SVGAVideoEntity>?) {

                // When the activity is null, the drawable is neither set nor flagged.
                activity?.apply {
                    val dynamicEntity = SVGADynamicEntity()
                    // Three digits fill num1 to num3. Two digits fill num1 and num2 and blank
                    // num3. One digit sits in num2 between two blanks: 45 shows 4, 5, blank, and 0
                    // shows blank, 0, blank. At 1000 or more, num_1000 becomes a multi-digit
                    // string such as 12, which getNumberFromText turns into its zero image.
                    if (num_1000 != 0) {
                        dynamicEntity.setDynamicImage(getNumberFromText(num_1000.toString()), "num1")
                        dynamicEntity.setDynamicImage(getNumberFromText(num_100.toString()), "num2")
                        dynamicEntity.setDynamicImage(getNumberFromText(num_10.toString()), "num3")
                    } else if (num_100 != 0) {//示例：10~99之间
                        dynamicEntity.setDynamicImage(getNumberFromText(num_100.toString()), "num1")
                        dynamicEntity.setDynamicImage(getNumberFromText(num_10.toString()), "num2")
                        dynamicEntity.setDynamicImage(getNumberFromText("empty"), "num3")
                    } else {//示例：0~9之间
                        dynamicEntity.setDynamicImage(getNumberFromText("empty"), "num1")
                        dynamicEntity.setDynamicImage(getNumberFromText(num_10.toString()), "num2")
                        dynamicEntity.setDynamicImage(getNumberFromText("empty"), "num3")
                    }
                    val drawable = SVGADrawable(videoItem, dynamicEntity)
                    svgaStar?.apply {
                        setImageDrawable(drawable)
                        if (theOtherReady) {
                            startAnimation()
                            svgaRank?.startAnimation()
                        } else {
                            theOtherReady = true
                        }
                    }
                }

            }

        })
    }

    /**
     * Stops both animations when the module is torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        svgaRank?.stopAnimation()
        svgaStar?.stopAnimation()
    }

    /**
     * Maps division 0 to 5 onto rank icons 1 to 6, and any other value onto icon 1. A decoding
     * exception or a null result both fall back to a transparent 1x1 bitmap, so callers always
     * receive a non-null image.
     */
    fun getRankIconFromDivision(division: Int): Bitmap {
        var bitmap: Bitmap? = null
        try {
            bitmap = when (division) {
                0 -> BitmapFactory.decodeResource(resources, R.drawable.channelpk_rank_icon_1)
                1 -> BitmapFactory.decodeResource(resources, R.drawable.channelpk_rank_icon_2)
                2 -> BitmapFactory.decodeResource(resources, R.drawable.channelpk_rank_icon_3)
                3 -> BitmapFactory.decodeResource(resources, R.drawable.channelpk_rank_icon_4)
                4 -> BitmapFactory.decodeResource(resources, R.drawable.channelpk_rank_icon_5)
                5 -> BitmapFactory.decodeResource(resources, R.drawable.channelpk_rank_icon_6)
                else -> BitmapFactory.decodeResource(resources, R.drawable.channelpk_rank_icon_1)
            }
        } catch (e: Exception) {
            bitmap = createEmptyBitmap()
            MLog.info(TAG, e.message)
        }
        if (bitmap == null) {
            MLog.info(TAG, "bitmap ==null,create empty")
            bitmap = createEmptyBitmap()
        }

        return bitmap
    }

    /**
     * Phases 1 to 4 map to the matching numeral; any other phase, including the 0 that
     * showRankSvga can produce, decodes numeral 1. Failures fall back to a transparent bitmap, as
     * in getRankIconFromDivision.
     */
    fun getRomaFromPhase(phase: Int): Bitmap {
        var bitmap: Bitmap? = null
        try {
            bitmap = when (phase) {
                1 -> BitmapFactory.decodeResource(resources, R.drawable.channelpk_roma_1)
                2 -> BitmapFactory.decodeResource(resources, R.drawable.channelpk_roma_2)
                3 -> BitmapFactory.decodeResource(resources, R.drawable.channelpk_roma_3)
                4 -> BitmapFactory.decodeResource(resources, R.drawable.channelpk_roma_4)
                else -> BitmapFactory.decodeResource(resources, R.drawable.channelpk_roma_1)
            }
        } catch (e: Exception) {
            bitmap = createEmptyBitmap()
            MLog.info(TAG, e.message)
        }
        if (bitmap == null) {
            MLog.info(TAG, "bitmap ==null,create empty")
            bitmap = createEmptyBitmap()
        }

        return bitmap
    }

    /**
     * Accepts a single-digit string, "empty" for a transparent slot, or "x"; any other string
     * decodes the zero image. Exceptions and null results fall back to a transparent bitmap.
     */
    fun getNumberFromText(count: String): Bitmap {
        var bitmap: Bitmap? = null
        try {
            bitmap = when (count) {
                "0" -> BitmapFactory.decodeResource(resources, R.drawable.channelpk_num_0)
                "1" -> BitmapFactory.decodeResource(resources, R.drawable.channelpk_num_1)
                "2" -> BitmapFactory.decodeResource(resources, R.drawable.channelpk_num_2)
                "3" -> BitmapFactory.decodeResource(resources, R.drawable.channelpk_num_3)
                "4" -> BitmapFactory.decodeResource(resources, R.drawable.channelpk_num_4)
                "5" -> BitmapFactory.decodeResource(resources, R.drawable.channelpk_num_5)
                "6" -> BitmapFactory.decodeResource(resources, R.drawable.channelpk_num_6)
                "7" -> BitmapFactory.decodeResource(resources, R.drawable.channelpk_num_7)
                "8" -> BitmapFactory.decodeResource(resources, R.drawable.channelpk_num_8)
                "9" -> BitmapFactory.decodeResource(resources, R.drawable.channelpk_num_9)
                "empty" -> createEmptyBitmap()
                "x" -> BitmapFactory.decodeResource(resources, R.drawable.channelpk_star_x)
                else -> BitmapFactory.decodeResource(resources, R.drawable.channelpk_num_0)
            }

        } catch (e: Exception) {
            bitmap = createEmptyBitmap()
            MLog.info(TAG, e.message)
        }
        if (bitmap == null) {
            MLog.info(TAG, "bitmap ==null,create empty")
            bitmap = createEmptyBitmap()
        }

        return bitmap
    }

    /**
     * Blank image used to hide SVGA layers: a 1x1 bitmap with an alpha channel, erased to a fully
     * transparent colour.
     */
    fun createEmptyBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444)
        bitmap.eraseColor(Color.parseColor("#00000000"))
        return bitmap
    }
}
