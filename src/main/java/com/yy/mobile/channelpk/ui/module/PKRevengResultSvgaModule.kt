/*
 * Plays a one-shot result animation when a PK ends, but only when the effect type from
 * ChannelPkService is between 7 and 10. onPkEnd either hides the module and stops everything, or
 * calls showResultAnim. showResultAnim resets the rank number view, maps the effect type to an
 * animation URL, loads it through Glide as an SVGA entity wrapped in a Maybe, and passes the
 * result to SvgaPlayConsumer on the main thread. The consumer starts playback, fades the number in
 * once playback reaches 30 percent, and hides the root view when playback finishes.
 * mCompositeDisposable holds the pending load and is cleared before each new load, on stop and on
 * destroy.
 */
package com.yy.mobile.channelpk.ui.module

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.ViewCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.glideplugin.asSVGA
import com.yy.mobile.channelpk.coremodule.core.ChannelPkService
import com.yy.mobile.channelpk.ui.module.base.LayoutModule
import com.yy.mobile.channelpk.ui.view.RankNumView
import com.yy.mobile.channelpk.ui.view.SvgaAnimCallback
import com.yy.mobile.plugin.telleren.R
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class PKRevengResultSvgaModule: LayoutModule() {

    private val TAG = "PKRevengResultSvgaModule"
    private var mResultView: SVGAImageView? = null
    /**
     * Holds the in-flight parse subscription; clearing it disposes the Maybe, so a late Glide
     * result never reaches the consumer.
     */
    private val mCompositeDisposable = CompositeDisposable()

    private var mRankNumView: RankNumView? = null

    override fun onViewAttach(): Int = R.id.module_pk_result_svga

    override fun onGetLayoutResId(): Int = R.layout.layout_pk_rev_result

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        // Starts hidden; only showResultAnim makes it visible.
        view?.visibility = View.INVISIBLE
        // loops = 1 plays the animation once, so onFinished fires and hides the module;
        // clearsAfterStop removes the last frame once playback stops.
        mResultView = view?.let { it.findViewById<View>(R.id.result_view) as SVGAImageView }?.also {
            it.loops = 1
            it.clearsAfterStop = true
        }
        mRankNumView = view?.let { it.findViewById<View>(R.id.num_view) as RankNumView }
    }

    override fun onPkEnd() {
        super.onPkEnd()
        val effectType = CoreManagerBase.getCore(ChannelPkService::class.java).channelPkInfo.effectTypeV2
        MLog.info(TAG, "play effectType: $effectType")
        //只有效果类型7~10才有结果动画
        if (7 > effectType || 10 < effectType) {
            mRootView?.visibility = View.INVISIBLE
            stopAnim()
        } else {
            showResultAnim()
        }
    }

    private fun showResultAnim() {
        mRootView?.visibility = View.VISIBLE
        // Drops a load still pending from an earlier call, so two results cannot both start
        // playing.
        mCompositeDisposable.clear()
        mRankNumView?.let {
            ViewCompat.animate(it).cancel()
            // The number stays transparent until the consumer's onStep fades it in.
            it.alpha = 0f
            val lGrowthValue = CoreManagerBase.getCore(ChannelPkService::class.java).channelPkInfo.lGrowthValue
            MLog.debug(TAG, "growvalue $lGrowthValue")
            it.setNum(lGrowthValue)
        }
        mResultView?.let {
            it.stopAnimation()
            val effectType = CoreManagerBase.getCore(ChannelPkService::class.java).channelPkInfo.effectTypeV2
            // Unknown types give an empty string, which parserSvgaFile turns into an error; the
            // range check in onPkEnd keeps the type within 7..10 here.
            val animFile = getResultAnimByEffectType(effectType)
            mCompositeDisposable.add(
                parserSvgaFile(animFile)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SvgaPlayConsumer(it, this@PKRevengResultSvgaModule), Consumer<Throwable> {
                        mRootView?.visibility = View.INVISIBLE
                        MLog.error(TAG, "play anim error: $it")
                    })
            )
        }
    }

    /**
     * Maps 7, 8, 9 and 10 to four fixed animation URLs; every other value gives an empty string.
     */
    private fun getResultAnimByEffectType(effectType: Int): String {
        val file = when (effectType) {
            7 -> "https://assets.example/assets/ranksvga2/att_succ.svga"
            8 -> "https://assets.example/assets/ranksvga2/att_failed.svga"
            9 -> "https://assets.example/assets/ranksvga2/def_succ.svga"
            10 -> "https://assets.example/assets/ranksvga2/def_failed.svga"
            else -> ""
        }
        MLog.debug(TAG, "getResultAnimByEffectType name $file")
        return file
    }

    /**
     * Cancels any running fade, hides and clears the number, stops playback and disposes the
     * pending load; used both for out-of-range effect types and on destroy.
     */
    private fun stopAnim() {
        mRankNumView?.let {
            ViewCompat.animate(it).cancel()
            it.alpha = 0f
            it.clearNum()
        }
        mResultView?.stopAnimation()
        mCompositeDisposable.clear()
    }

    /**
     * Receives the parsed entity on the main thread, sets it as the drawable, attaches the
     * progress callback and starts playback, reaching the module's root and number views through
     * the module reference.
     */
    internal class SvgaPlayConsumer(
        private val view: SVGAImageView,
        private val module: PKRevengResultSvgaModule
    ): Consumer<SVGAVideoEntity> {

        override fun accept(videoEntity: SVGAVideoEntity) {
            view.setImageDrawable(SVGADrawable(videoEntity))
            view.setCallback(object : SvgaAnimCallback() {

                // Set once per playback, so the fade starts only once even though onStep fires for
                // every frame.
                private var fadeStarted = false

                override fun onFinished() {
                    module.mRootView?.visibility = View.INVISIBLE
                }

                override fun onStep(frame: Int, percentage: Double) {
                    // For a 100-frame animation, the fade starts at about frame 30, when
                    // percentage first reaches 0.3.
                    if (percentage >= 0.3 && !fadeStarted) {
                        fadeStarted = true
                        module.mRankNumView?.let {
                            ViewCompat.animate(it).alpha(1f).start()
                        }
                    }
                }
            })
            view.startAnimation()
        }
    }

    /**
     * Wraps Glide's callback-based loading in a Maybe that emits the parsed entity once or signals
     * an error, and fails at once when the module has no activity or the URL is empty.
     */
    private fun parserSvgaFile(svgaUrl: String): Maybe<SVGAVideoEntity> {
        return Maybe.create { e ->
            val context = activity
            if (context == null) {
                e.onError(Throwable("context == null"))
                return@create
            }
            if (svgaUrl.isEmpty()) {
                //路径为空时直接返回错误
                e.onError(Throwable("svga file isEmpty"))
            } else {
                // Glide's asSVGA plugin decodes the downloaded file, and the SimpleTarget forwards
                // the result or the failure to the emitter.
                Glide.with(context)
                    .asSVGA()
                    .load(svgaUrl)
                    .into(object : SimpleTarget<SVGAVideoEntity>() {
                        override fun onResourceReady(resource: SVGAVideoEntity, transition: Transition<in SVGAVideoEntity>?) {
                            e.onSuccess(resource)
                            e.onComplete()
                        }
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            e.onError(Throwable("parser error"))
                        }
                    })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops playback and disposes the pending load, so no callback touches the views after
        // destruction.
        stopAnim()
    }
}
