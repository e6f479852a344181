/*
 * Plays a one-shot PK intro over the layout that initView inflates. startPlay fills in both names
 * and portraits, makes the view visible and sets the SVGA callback. playSvga then loads the effect
 * entity off the main thread and plays it once. Only after a successful load does the onStart
 * lambda slide in the left and right info panels with PositionSlideAnimation. Both the end of
 * playback and a load error end in the callback's onFinished, which hides the view and calls the
 * caller's lambda. Pending loads are held in mDisposables and cleared on detach, after which
 * neither branch runs.
 */
package com.teldafen.mobile.heytap.pk.view

import android.content.res.Resources
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.teldafen.mobile.heytap.pk.R
import com.teldafen.mobile.heytap.pk.util.OPFontUtil
import com.teldafen.mobile.heytap.pk.util.SvgaEntityLoader
import com.yy.mobile.util.log.MLog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.op_view_pk_logo.view.*

class OPPKLogoView @JvmOverloads constructor(
        context: android.content.Context,
        attrs: android.util.AttributeSet? = null,
        defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val TAG = "OPPKLogoView"
    }

    // Holds every in-flight SVGA load so that onDetachedFromWindow can drop them all together.
    private val mDisposables = CompositeDisposable()

    // The effect file loaded on every startPlay call; the same path is used each time.
    private val svgaPath = "http://media.example/svga/pk_no_particle_effect.svga?id=8972"

    init {
        initView()
    }

    private fun initView() {
        // Inflates into this ConstraintLayout itself, so the synthetic view properties used below
        // resolve against its children.
        LayoutInflater.from(context).inflate(R.layout.op_view_pk_logo, this)
        // Name views get the true font variant, while identity views get the false one.
        tv_left_name.apply { OPFontUtil.setFont(this, true) }
        tv_right_name.apply { OPFontUtil.setFont(this, true) }

        tv_left_identity.apply { OPFontUtil.setFont(this, false) }
        tv_right_identity.apply { OPFontUtil.setFont(this, false) }
    }

    /**
     * 开启播放
     *
     * @param type PK类型，为6时不播放
     * @param leftName 左侧昵称
     * @param rightName 右侧昵称
     * @param leftPortrait 左侧头像
     * @param rightPortrait 右侧头像
     * @param onFinished PK logo播放完毕回调
     */
    fun startPlay(type: Int,
                  leftName: String,
                  rightName: String,
                  leftPortrait: String,
                  rightPortrait: String,
                  onFinished: () -> Unit) {
        // The type is logged before the check, so a type 6 call is still logged; such a call then
        // returns without touching the view and never invokes onFinished.
        MLog.info(TAG, "type = $type")
        // 类型为6时不显示logo特效
        if (type == 6) return
        // 如果logo未显示则设置为可见
        if (visibility != View.VISIBLE) visibility = View.VISIBLE
        // 设置左右侧昵称
        tv_left_name.text = leftName
        tv_right_name.text = rightName


        // 加载头像
        Glide.with(iv_left_portrait)
                .load(leftPortrait)
                .into(iv_left_portrait)

        Glide.with(iv_right_portrait)
                .load(rightPortrait)
                .into(iv_right_portrait)

        // 播放Logo PK特效
        pkSvga.loops = 1
        pkSvga.clearsAfterStop = true
        // Must be assigned before playSvga runs, because its error branch reaches this same object
        // through svgaView.callback to hide the view and notify the caller.
        pkSvga.callback = object: SVGACallback {
            override fun onPause() {

            }

            override fun onStep(frame: Int, percentage: Double) {

            }

            override fun onFinished() {
                pkSvga.stopAnimation(true)
                // With the callback cleared, a later error in playSvga, which calls
                // callback?.onFinished(), finds nothing to invoke, so the caller's lambda is not
                // run a second time through it.
                pkSvga.callback = null

                // Hides the whole logo view before notifying the caller; the next startPlay call
                // makes it visible again.
                if (visibility != View.GONE) visibility = View.GONE
                onFinished()
            }

            override fun onRepeat() {

            }

        }
        // The side info slides in only after the SVGA has loaded and started. If the load fails,
        // onStart does not run, but the callback's onFinished hides the view and notifies the
        // caller.
        playSvga(pkSvga, svgaPath) {
            // 播放左侧和右侧文字提示渐变动画
            val leftInfo = rootView.findViewById<View>(R.id.enter_left_info)
            // The lookup on the line above searches from the top of the window's hierarchy and
            // returns the first view with that id, which need not be inside this view; if no view
            // is found, the panel is skipped.
            leftInfo?.apply {
                startAnimation(PositionSlideAnimation(this, true, Position.LEFT))
            }
            val rightInfo = rootView.findViewById<View>(R.id.enter_right_info)
            rightInfo?.apply {
                startAnimation(PositionSlideAnimation(this, true, Position.RIGHT))
            }
        }
    }

    /**
     * 播放svga动画
     *
     * @param svgaView SVGAImageView
     * @param svgaPath svga动画下载地址
     */
    private fun playSvga(svgaView: SVGAImageView, svgaPath: String, onStart: () -> Unit) {
        // Loads on the io scheduler and delivers on the main thread, since both branches touch
        // views. The success branch wraps the entity in a drawable, starts it and then runs
        // onStart. The error branch only logs and routes through the current callback's
        // onFinished.
        mDisposables.add(SvgaEntityLoader.loadSVGADynamicEntity(svgaPath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    MLog.info(TAG, "onLoadSvga success")
                    val drawable = SVGADrawable(it)
                    svgaView.setImageDrawable(drawable)
                    svgaView.startAnimation()
                    onStart()
                }, {
                    Log.i(TAG, "onLoadSvga error = $it")
                    svgaView.callback?.onFinished()
                })
        )
    }

    override fun onDetachedFromWindow() {
        // clear disposes pending loads so that no branch touches this view after detach, and it
        // leaves the container usable if the view is attached and played again.
        mDisposables.clear()
        super.onDetachedFromWindow()
    }

    private enum class Position {
        LEFT,
        RIGHT
    }
    /**
     * 左右侧信息滑入、滑出并淡出的动画
     */
    private class PositionSlideAnimation(view: View, shareInterpolator: Boolean, position: Position): AnimationSet(shareInterpolator) {
        init {
            val xOffset = when(position) {
                Position.LEFT -> 176f
                Position.RIGHT -> -176f
            } * Resources.getSystem().displayMetrics.density
            val xOffset2 = when(position) {
                Position.LEFT -> -95f
                Position.RIGHT -> 95f
            } * Resources.getSystem().displayMetrics.density
            val translateAnimation1 = TranslateAnimation(0f, xOffset, 0f, 0f).apply {
                duration = 240L
            }
            addAnimation(translateAnimation1)

            val translateAnimation2 = TranslateAnimation(0f, xOffset2, 0f, 0f).apply {
                startOffset = 4000L
                duration = 160L
            }
            addAnimation(translateAnimation2)

            val alphaAnimation = AlphaAnimation(1f, 0f).apply {
                startOffset = 4040L
                duration = 160L
            }
            addAnimation(alphaAnimation)

            // fillAfter keeps the final shifted, fully transparent state after the set ends,
            // instead of letting the panel snap back.
            fillAfter = true
            fillBefore = false
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {

                }

                override fun onAnimationStart(animation: Animation?) {
                    // The panel is made visible only when the set starts, so it can stay hidden in
                    // the layout until the slide begins.
                    if (view.visibility != View.VISIBLE) {
                        view.visibility = View.VISIBLE
                    }
                }
            })
        }
    }

}
