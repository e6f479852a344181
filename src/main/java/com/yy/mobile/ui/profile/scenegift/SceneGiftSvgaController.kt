/*
 * Plays one SVGA animation from a URL in a single reused SVGAImageView, placed in container and
 * centred over sceneGiftIcon. playSvgaAnim moves the view into the container and schedules
 * updateLayout. parseAndStartSvgaAnim then parses the URL and starts the drawable on success, with
 * the subscription held in mCompositeDisposable. stopSvgaAnim clears those subscriptions, stops
 * the animation and detaches the view, so a parse still pending cannot start it afterwards.
 */
package com.yy.mobile.ui.profile.scenegift

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.utils.SvgaUtil
import com.yy.mobile.util.log.MLog
import com.bratevik.utils.CollectionUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * 场景礼物 svga 控制器
 */
class SceneGiftSvgaController(
    private val context: Context,
    private val container: ViewGroup?,
    private val sceneGiftIcon: View
) {
    private val TAG = "SceneGiftSVGAController"

    /**
     * 结束事件，请务必放在onDestroy中或其它合适的地方主动结束事件
     */
    private val mCompositeDisposable = CompositeDisposable()


    /**
     * Null if the layout root is not an SVGAImageView, in which case every play goes straight to
     * onErrorRunnable.
     */
    private var mSvgaImageView: SVGAImageView? = null

    private var mOnClickListener: View.OnClickListener? = null

    init {
        mSvgaImageView =
            LayoutInflater.from(context).inflate(R.layout.layout_scene_svga, null) as? SVGAImageView
        mSvgaImageView?.apply {
            bringToFront()
            loops = 1//重复播放一次
            clearsAfterStop = true// 停止动画后清除内容区域
            // The view's listener is set once and delegates, so setOnClickListener can swap or
            // clear the target later.
            setOnClickListener {
                mOnClickListener?.onClick(it)
            }
        }

    }

    private fun startSvgaAnim(
        svgaImageView: SVGAImageView,
        svgaVideoEntity: SVGAVideoEntity,
        dynamicEntity: SVGADynamicEntity?,
        callback: SVGACallback
    ) {
        svgaImageView.stopAnimation()
        svgaImageView.callback = callback
        svgaImageView.setImageDrawable(if (dynamicEntity == null) SVGADrawable(svgaVideoEntity) else
            SVGADrawable(svgaVideoEntity, dynamicEntity))
        svgaImageView.startAnimation()

    }

    fun setOnClickListener(listener: View.OnClickListener?) {
        mOnClickListener = listener
    }

    /**
     * 停止播放礼物动画
     */
    fun stopSvgaAnim() {
        // 1.移除监听
        mCompositeDisposable.clear()

        mSvgaImageView?.run {
            stopAnimation()
            container?.removeView(this)
        }
    }

    fun playSvgaAnim(
        url: String,
        startRunnable: () -> Unit,
        onFinishRunnable: () -> Unit,
        onErrorRunnable: () -> Unit
    ) {
        val svgaImageView = mSvgaImageView
        if (svgaImageView == null) {
            onErrorRunnable()
            return
        }
        // addView throws if the child still has a parent, so it is first detached from any earlier
        // container.
        if (svgaImageView.parent != null) (svgaImageView.parent as? ViewGroup)?.removeView(
            svgaImageView
        )
        // A 48dp square computed from system density: at density 3.0 that is 144 by 144 pixels.
        container?.addView(
            svgaImageView, (48f * Resources.getSystem().displayMetrics.density).toInt(),
            (48f * Resources.getSystem().displayMetrics.density).toInt()
        )

        updateLayout(svgaImageView)

        // A fresh callback per play starts with isStarted false.
        val callback = SceneGiftSvgaCallback(onFinishRunnable, startRunnable)
        // observeOn only moves the subscribe callbacks to the main thread. startSvgaAnim in
        // doOnSuccess runs upstream of it, on whatever thread the parse emits.
        mCompositeDisposable.add(
            parseAndStartSvgaAnim(
                context,
                url, svgaImageView,
                null, callback
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        MLog.info(TAG,"play success")
                    },
                    {
                        // A null context, an empty URL, a parse failure or an empty stream all
                        // land here, and the view stays in the container.
                        onErrorRunnable()
                        MLog.info(TAG,"play error: ${it.message}")
                    })
        )

    }

    private fun parseAndStartSvgaAnim(
        context: Context?,
        svgaUrl: String,
        svgaImageView: SVGAImageView,
        dynamicEntity: SVGADynamicEntity?,
        callback: SVGACallback
    ): Single<SVGAVideoEntity> {
        MLog.info(TAG, "play svgaUrl :$svgaUrl")
        return if (context == null || CollectionUtils.empty(svgaUrl)) {
            Single.error(Throwable("empty svarUrl"))
        } else {
            // firstOrError takes the first parsed entity and fails if the stream completes without
            // one.
            SvgaUtil.parserSvgaUrl(context, svgaUrl)
                .firstOrError()
                .doOnSuccess {
                    startSvgaAnim(svgaImageView, it, dynamicEntity, callback)
                }
        }
    }


    /**
     * 根据按钮位置动态刷新布局，将布局与按钮重合且居中
     */
    private fun updateLayout(child: View) {
        // Only a GONE icon is switched to INVISIBLE, which lets it take part in layout while
        // staying hidden.
        if (sceneGiftIcon.visibility == View.GONE && sceneGiftIcon.visibility != View.INVISIBLE) {
            // 将当前控件隐藏，否则控件没有高宽，获取位置信息无效
            sceneGiftIcon.visibility = View.INVISIBLE
        }
        // Posting defers the maths instead of reading positions and sizes right after addView,
        // before the child has been laid out.
        sceneGiftIcon.post {
            val lp = child.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                val location = IntArray(2)
                sceneGiftIcon.getLocationInWindow(location)
                // Example: an icon at window position (100, 400) sized 60 by 60 has centre (130,
                // 430). With the container at (0, 300) that becomes (130, 130), and a 144 square
                // child then gets margins of 58 and 58.
                val left1 = location[0] + sceneGiftIcon.width / 2
                val top1 = location[1] + sceneGiftIcon.height / 2
                container?.getLocationInWindow(location)
                val left2 = left1 - location[0]
                val top2 = top1 - location[1]
                lp.leftMargin = left2 - child.width / 2
                lp.topMargin =
                    top2 - child.height / 2

                child.layoutParams = lp

            }
        }


    }

}
