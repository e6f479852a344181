/*
 * Runs the entry, combo and exit animations of stream-light gift banners that sit in numbered
 * slots, and reports when each slot is done through the constructor callback. play stores the view
 * in slotMap and then branches. Grade 0 takes the small-light path: when the number view's entry
 * set ends, it either plays another combo step or posts a delayed handler message that runs the
 * exit. Any other grade first loads an SVGA background on an IO thread, then runs one timeline
 * that covers both entry and exit. Per-slot AnimatorSets live in three maps, and every builder
 * cancels the slot's previous set, removing its listeners first, before it replaces it.
 * blockCallBack is set by onEndAllAnimator and cleared by the next play, and it keeps
 * finishCallBack silent during a full teardown.
 */
package com.teldafen.mobile.heytap.gift.streamlight

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.core.view.animation.PathInterpolatorCompat
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.util.log.MLog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * endAnimatorCallback gets the slot number whenever a slot's common set ends while blockCallBack
 * is false. That happens at the end of playCommonAnimator on the big path and at the end of
 * smallLightCommonOut on the small path, so it is the only signal that a banner has finished.
 */
class AnimationManager(context: Context, endAnimatorCallback: (slot: Int) -> Unit) {

    companion object {
        const val TAG = "AnimationManager"

        /**
         * 连击数量显示上限*/
        private const val maxGeneralGiftCount = 99999
        /**
         * The what-code of the delayed exit message. The message's arg1 carries the slot whose
         * banner should combo again or exit.
         */
        private const val MSG_SLOT_DELAY = 1
    }

    /**
     * While true, the end listeners of the common sets skip finishCallBack. Without this, the
     * end() calls in onEndAllAnimator would report every slot as finished during teardown.
     */
    private var blockCallBack = false

    /**
     * Holds in-flight SVGA load subscriptions. Each one removes itself in doFinally once it has
     * delivered, and onClear disposes whatever is still pending.
     */
    private var compositeDisposable = CompositeDisposable()

    /**
     * The three maps are keyed by slot and hold the latest set built for that slot. Before a
     * builder stores a new set, it cancels the stored one if it has started, so at most one set
     * per map runs for a slot.
     */
    private val giftIconAnimators = mutableMapOf<Int, AnimatorSet>()
    private val numberViewAnimators = mutableMapOf<Int, AnimatorSet>()
    private val commonAnimators = mutableMapOf<Int, AnimatorSet>()

    /**
     * The no-argument Handler constructor uses the Looper of the thread that builds
     * AnimationManager, so delayed exits and the combo steps they may start run on that thread.
     */
    private val slotHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            msg.let {
                if (it.what == MSG_SLOT_DELAY) {
                    val slot = it.arg1
                    // The combo count is checked again when the message arrives. If comboTimes
                    // grew during the delay, another combo step plays instead of the exit.
                    slotMap[slot]?.let { slotView ->
                        val limit = slotView.giftItem?.comboTimes ?: 0
                        if (slotView.animationTimes < limit) {
                            // 播放下一次连击
                            smallLightCombo(slotView)
                        } else {
                            // 播放结束动画
                            playSmallLightOut(slotView, slot)
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps each slot to the view currently bound to it. play writes it, and the handler, the
     * number-set listeners and the SVGA subscriber read it by slot, so a later play on the same
     * slot sends their effects to the newer view.
     */
    private var slotMap = mutableMapOf<Int, StreamLightView2>()

    private var context: Context = context

    /**
     * Kept nullable and invoked with ?., so its only caller-visible effect is the per-slot finish
     * notification.
     */
    private var finishCallBack: ((slot: Int) -> Unit)? = null

    init {
        finishCallBack = endAnimatorCallback
    }

    @SuppressLint("CheckResult")
    fun play(slotView: StreamLightView2) {
        // A new play lifts the block set by onEndAllAnimator, so finish callbacks work again for
        // this and later banners.
        if (this.blockCallBack) {
            this.blockCallBack = false
        }

        // If streamLightInfo is null, slot stays 0 and slotMap is not written. The animation then
        // runs under key 0, and listeners that look up slot 0 only find a view if one was stored
        // there earlier.
        var slot = 0
        slotView.streamLightInfo?.let { info ->
            slotMap[info.slot] = slotView
            slot = info.slot
        }

        // The entry counts as the first hit. For example, with comboTimes 3 the entry is followed
        // by two combo steps, taking animationTimes to 2 and then 3, before the exit.
        slotView.animationTimes = 1

        // Only an explicit grade of 0 takes the small path. A null info or null grade compares
        // unequal to 0 and goes to the big path.
        if (slotView.streamLightInfo?.info?.grade == 0) {
            playSmallLightIn(slotView, slot)
        } else {
            playBigLight(slotView)
        }
    }

    private fun playSmallLightIn(slotView: StreamLightView2, slot: Int) {
        if (slotView.mView.visibility != View.VISIBLE) {
            slotView.mView.visibility = View.VISIBLE
        }

        // The three entry sets start together. Only the number view's set has an end listener, so
        // it alone decides whether to combo or to schedule the exit; the icon and common entry
        // sets just play.
        smallLightGiftIconIn(slotView.mViewHolder.giftIcon, slot)

        val numberView = slotView.mViewHolder.numberNv
        smallLightNumberViewIn((numberView as ImageView), slot)

        smallLightCommonIn(slotView.mViewHolder, slot)
    }

    /**
     * Starts the exit sets together. Of the three, only the common out set's end triggers
     * finishCallBack.
     */
    private fun playSmallLightOut(slotView: StreamLightView2, slot: Int) {
        smallLightGiftIconOut(slotView.mViewHolder.giftIcon, slot)

        val numberView = slotView.mViewHolder.numberNv
        smallLightNumberViewOut((numberView as ImageView), slot)

        smallLightCommonOut(slotView.mViewHolder, slot)
    }

    private fun playBigLight(slotView: StreamLightView2) {
        var disposable: Disposable? = null
        // The SVGA asset is chosen by giftItem.grade (default 1), not by the streamLightInfo grade
        // that play tested. The slot defaults to 0 when streamLightInfo is null.
        disposable =
            Observable.zip(
                loadSvgaEntiry(slotView.giftItem?.grade ?: 1),
                slotObjTag(slotView.streamLightInfo?.slot ?: 0),
                BiFunction<SVGAVideoEntity, Int, Any> { svgaVideoEntity, slot ->
                    return@BiFunction ZipData(svgaVideoEntity, slot)
                }
            )
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { disposable?.let { compositeDisposable.delete(it) } }
                .subscribe(Consumer<Any> {
                    // The slot comes back through ZipData, and the view is looked up again here.
                    // The drawable therefore goes to whichever view holds the slot when loading
                    // finishes.
                    val zipData = it as ZipData
                    val svgaDrawable = SVGADrawable(zipData.entity)
                    slotMap[zipData.slot]?.let { slotView ->
                        if (slotView.mViewHolder.bgSvgaIv.isAnimating) {
                            slotView.mViewHolder.bgSvgaIv.stopAnimation()
                        }
                        slotView.mViewHolder.bgSvgaIv.setImageDrawable(svgaDrawable)
                        slotView.mViewHolder.bgSvgaIv.loops = 1
                        if (slotView.mView.visibility != View.VISIBLE) {
                            slotView.mView.visibility = View.VISIBLE
                        }
                        slotView.mViewHolder.bgSvgaIv.startAnimation()
                        // The foreground timeline starts with the background. The icon settles in
                        // 350 ms, text and avatars in 333 ms, and all of them begin leaving at
                        // 2500 ms. The common set finishes at 2500 + 500 = 3000 ms, which is when
                        // finishCallBack fires for this slot.
                        playAll(slotView.mViewHolder, zipData.slot)
                    }
                }, ParseErrorLogger.ERROR_CONSUMER)
        compositeDisposable.add(disposable!!)
    }

    private fun playAll(holder: StreamLightView2.ViewHolder2, slot: Int) {
        giftIconAnimatorSet(holder.giftIcon, slot)
        numberViewAnimationSet(holder.numberNv as ImageView, slot)
        playCommonAnimator(holder, slot)
    }

    /**
     * Emits the slot once and never completes. Together with the parser source, which never
     * completes either, the take(1) in playBigLight ends the zip after the first pair and so
     * triggers doFinally.
     */
    private fun slotObjTag(slot: Int) = Observable.create<Int> {
        if (it.isDisposed) return@create
        it.onNext(slot)
    }

    /**
     * A new SVGAParser is created for each load. On success it emits the parsed entity and does
     * not complete.
     */
    private fun loadSvgaEntiry(grade: Int) = Observable.create<SVGAVideoEntity> {
        if (it.isDisposed) return@create
        val svgaParser = SVGAParser(context)
        svgaParser.parse(getSvgaBgNameByGrade(grade), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                it.onNext(videoItem)
            }

            // On failure only a log line is written and nothing is emitted. The zip then never
            // produces a pair, and the subscription stays in compositeDisposable until onClear
            // clears it.
            override fun onError() {
                MLog.info(TAG, "parse error")
            }
        })
    }

    /**
     * Stops everything at once for slots 1 and 2. It raises blockCallBack first, so the end()
     * calls below cannot report finishes, and it removes pending exit messages so none of them
     * restarts an exit afterwards.
     */
    fun onEndAllAnimator() {
        this.blockCallBack = true
        slotHandler.removeMessages(MSG_SLOT_DELAY)

        // Only slots 1 and 2 are torn down. Animators or views stored under any other key,
        // including the fallback 0, are left alone.
        for (slot in 1..2) {
            giftIconAnimators[slot]?.apply {
                // Listeners are removed before cancel because AnimatorSet.cancel also reports
                // onAnimationEnd to its listeners. For a number set, that would otherwise start
                // another combo or post an exit message.
                if (isStarted || isRunning) {
                    removeAllListeners()
                    cancel()
                }
                // 播放到最后状态
                end()
            }
            commonAnimators[slot]?.apply {
                if (isStarted || isRunning) {
                    removeAllListeners()
                    cancel()
                }
                // 播放到最后状态
                end()
            }
            numberViewAnimators[slot]?.apply {
                if (isStarted || isRunning) {
                    removeAllListeners()
                    cancel()
                }
                // 播放到最后状态
                end()
            }

            // The slot's whole view is hidden and its SVGA background stopped, so nothing stays on
            // screen after the sets are forced to their end.
            slotMap[slot]?.let {
                it.mViewHolder.bgSvgaIv.stopAnimation()
                if (it.mView.visibility != View.GONE) {
                    it.mView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Drops pending SVGA loads, queued exit messages and running number view sets; other
     * animators already running keep going.
     */
    fun onClear() {
        // Clearing disposes the pending SVGA loads, so no subscriber runs later and restarts a
        // slot.
        compositeDisposable.clear()
        numberViewAnimators.values.forEach {
            // Listeners are removed before cancel because the number sets' end listeners drive the
            // combo chain. A cancel with listeners attached would call them and schedule another
            // step or an exit.
            it.removeAllListeners()
            it.cancel()
        }
        slotHandler.removeMessages(MSG_SLOT_DELAY)
    }

    /**
     * The big-path icon timeline runs in one set: it slides in from -28 dp and fades in over 350
     * ms, then after a 2500 ms delay slides to +32 dp and fades out over 400 ms, ending at 2900
     * ms. It finishes transparent, and the listener puts translationX back to 0.
     */
    private fun giftIconAnimatorSet(view: ImageView, slot: Int) {
        // slot = 1 .. 2

        if (giftIconAnimators[slot] != null) {
            giftIconAnimators[slot]?.let { set ->
                if (set.isStarted || set.isRunning) {
                    set.removeAllListeners()
                    set.cancel()
                }
            }
        }

        giftIconAnimators[slot] = AnimatorSet()

        giftIconAnimators[slot]?.let { animatorSet ->

            //gift icon x轴位移动画，动画开始片段
            val giftPlay0 =
                ObjectAnimator.ofFloat(
                    view,
                    "translationX",
                    -DisplayUtils2.convertDpToPixel(28f, BasicConfig.getInstance().appContext),
                    0f
                )
                    .also {
                        // The entry uses a 350 ms ease-out curve on X, paired with the 350 ms
                        // fade-in below so both finish together.
                        it.interpolator = PathInterpolatorCompat.create(0.22f, 0.0f, 0.1f, 1.0f)
                        it.duration = 350
                    }
            //gift icon x轴位移动画，动画结束片段
            val giftPlay1 =
                ObjectAnimator.ofFloat(
                    view,
                    "translationX",
                    0f,
                    DisplayUtils2.convertDpToPixel(32f, BasicConfig.getInstance().appContext)
                )
                    .apply {
                        duration = 400
                        // startDelay counts from when the set starts, so the exit part begins 2500
                        // ms after the entry begins, not after the entry ends.
                        startDelay = 2500L
                        interpolator = PathInterpolatorCompat.create(0.3f, 0.0f, 0.12f, 1.0f)
                    }

            //gift icon la alpha 0->1
            val giftPlayAlpha0 =
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
                    .also {
                        it.interpolator = PathInterpolatorCompat.create(0.33f, 0.0f, 0.67f, 1.0f)
                        it.duration = 350
                    }
            //gift icon la alpha 1->0
            val giftPlayAlpha1 =
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
                    .apply {
                        duration = 400
                        startDelay = 2500L
                        interpolator = PathInterpolatorCompat.create(0.17f, 0.0f, 0.83f, 1.0f)
                    }

            //将gift icon x轴位移动画、gift icon la alpha动画集合至aniSet
            animatorSet.playTogether(giftPlay0, giftPlay1, giftPlayAlpha0, giftPlayAlpha1)
            animatorSet.addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator?) {
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        // gift icon 位移需要回到最初位置
                        view.translationX = 0f
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                        // gift icon 位移需要回到最初位置
                        view.translationX = 0f
                    }

                    override fun onAnimationRepeat(animation: Animator?) {
                    }
                }
            )
            animatorSet.start()
        }
    }


    /**
     * Big-path number timeline: hidden until 467 ms, then it fades in over 417 ms while it scales
     * to 1.4 (by 717 ms) and back to 1.0 (by 884 ms). At 2500 ms it slides +30 dp and fades out
     * over 500 ms, so the set ends at 3000 ms.
     */
    private fun numberViewAnimationSet(view: ImageView, slot: Int) {
        // slot = 1 .. 2

        if (numberViewAnimators[slot] != null) {
            numberViewAnimators[slot]?.let { set ->
                if (set.isStarted || set.isRunning) {
                    set.removeAllListeners()
                    set.cancel()
                }
            }
        }

        // Alpha is forced to 0 before the set starts. The fade-in has a 467 ms startDelay, and
        // until then the view would keep whatever alpha an earlier run left it with.
        view.alpha = 0f

        numberViewAnimators[slot] = AnimatorSet()

        numberViewAnimators[slot]?.let { animatorSet ->

            //number view  scaleX 1.0->1.4
            val numberPlayScaleX0 =
                ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.4f)
                    .apply {
                        // The scale-up and scale-down are two animators on the same properties,
                        // split by startDelay: 467 + 250 = 717 ms, which is exactly when the
                        // 1.4→1.0 pair starts.
                        startDelay = 467L
                        duration = 250
                        interpolator = PathInterpolatorCompat.create(0.18f, 0.12f, 0.7f, 1.0f)
                    }
            //number view  scaleY 1.0->1.4
            val numberPlayScaleY0 =
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.4f)
                    .apply {
                        startDelay = 467L
                        duration = 250
                        interpolator = PathInterpolatorCompat.create(0.18f, 0.12f, 0.7f, 1.0f)
                    }
            //number view  scaleX 1.4->1.0
            val numberPlayScaleX1 =
                ObjectAnimator.ofFloat(view, "scaleX", 1.4f, 1.0f)
                    .apply {
                        startDelay = 717L
                        duration = 167
                        interpolator = PathInterpolatorCompat.create(0.17f, -0.12f, 0.67f, 1.0f)
                    }
            //number view  scaleY 1.4->1.0
            val numberPlayScaleY1 =
                ObjectAnimator.ofFloat(view, "scaleY", 1.4f, 1.0f)
                    .apply {
                        startDelay = 717L
                        duration = 167
                        interpolator = PathInterpolatorCompat.create(0.17f, -0.12f, 0.67f, 1.0f)
                    }

            //number view la alpha 0->1
            val numberPlayAlpha0 =
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
                    .apply {
                        duration = 417
                        startDelay = 467L
                        interpolator = LinearInterpolator()
                    }

            //number view x轴位移动画，动画结束片段
            val numberPlayTranslationX =
                ObjectAnimator.ofFloat(
                    view,
                    "translationX",
                    0f,
                    DisplayUtils2.convertDpToPixel(30f, BasicConfig.getInstance().appContext)
                )
                    .apply {
                        duration = 500
                        startDelay = 2500L
                        interpolator = PathInterpolatorCompat.create(0.3f, 0.0f, 0.1f, 1.0f)
                    }
            //number view la alpha 1->0
            val numberPlayAlpha1 =
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
                    .apply {
                        duration = 500
                        startDelay = 2500L
                        interpolator = PathInterpolatorCompat.create(0.33f, 0.0f, 0.67f, 1.0f)
                    }

            //将number icon xy轴缩放、number icon la alpha动画集合至aniSet
            animatorSet.playTogether(
                numberPlayScaleX0, numberPlayScaleY0,
                numberPlayScaleX1, numberPlayScaleY1,
                numberPlayTranslationX,
                numberPlayAlpha0, numberPlayAlpha1
            )

            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {
                }

                // Only translationX is reset. Alpha stays at 0 and scale at 1.0 from the
                // animators' own end values.
                override fun onAnimationEnd(animation: Animator?) {
                    // numberview translationx 需要回到最初位置
                    view.translationX = 0f
                }

                override fun onAnimationCancel(animation: Animator?) {
                    // numberview translationx 需要回到最初位置
                    view.translationX = 0f
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }
            })
            animatorSet.start()
        }
    }

    /**
     * Builds the big-path set for the avatar, nickname, gift text and count views, each with its
     * own entry-and-exit child set from commonAnimator. This is the set whose end reports the slot
     * as finished on the big path.
     */
    private fun playCommonAnimator(holder: StreamLightView2.ViewHolder2, slot: Int) {
        // slot = 1 .. 2

        if (commonAnimators[slot] != null) {
            commonAnimators[slot]?.let { set ->
                if (set.isStarted || set.isRunning) {
                    set.removeAllListeners()
                    set.cancel()
                }
            }
        }

        commonAnimators[slot] = AnimatorSet()

        commonAnimators[slot]?.let {
            // Each child set ends 2500 + 500 = 3000 ms after start, so the parent set, and with it
            // the finish callback, ends at 3000 ms.
            var views = arrayListOf<Animator>().apply {
                add(commonAnimator(holder.userHeaderIv))
                add(commonAnimator(holder.userNickTv))
                add(commonAnimator(holder.giftInfoTv))
                add(commonAnimator(holder.sendCountTv))
            }

            //通用动画
            it.playTogether(views)
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    // The flag is read when the set ends, not when it was built, so an
                    // onEndAllAnimator issued mid-animation still suppresses this call.
                    if (!blockCallBack) {
                        finishCallBack?.invoke(slot)
                    }
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }
            })
            it.start()
        }
    }

    /**
     * 头像、昵称、礼物礼物、连击次数 (入场动画) id,操作：
     *
     * property = translationX
     * duration = 333ms
     *
     * interpolator = 类型：cubic-bezier, 节点[0.3,0.0,0.1,1.0]
     * startoffset  = 0ms
     *
     * 0%   { value = -60.0dp }
     * 100% { value = 0.0dp }
     *
     * 分片
     * [0%~直线0.100%]
     *
     * ---------------------------------------
     *
     * property = alpha
     * duration = 333ms
     *
     * interpolator = 类型：cubic-bezier, 节点[0.33,0.0,0.67,1.0]
     * startoffset  = 0ms
     *
     * 0%   { value = 0.0 }
     * 100% { value = 1.0 }
     *
     * 分片
     * [0%~直线0.100%]
     */
    private fun commonAnimator(view: View): AnimatorSet {
        // The same curve and timing as the KDoc, followed by an exit: after a 2500 ms delay the
        // view slides 0 → +33 dp and fades 1 → 0 over 500 ms, with the exit fade on the slower
        // 0.17/0.83 curve.
        return AnimatorSet().apply {
            val translationX1 =
                ObjectAnimator.ofFloat(
                    view,
                    "translationX",
                    -DisplayUtils2.convertDpToPixel(60f, BasicConfig.getInstance().appContext),
                    0f
                )
                    .apply {
                        interpolator = PathInterpolatorCompat.create(0.3f, 0.0f, 0.1f, 1.0f)
                        duration = 333
                    }

            val translationX2 =
                ObjectAnimator.ofFloat(
                    view,
                    "translationX",
                    0f,
                    DisplayUtils2.convertDpToPixel(33f, BasicConfig.getInstance().appContext)
                )
                    .apply {
                        interpolator = PathInterpolatorCompat.create(0.3f, 0.0f, 0.1f, 1.0f)
                        startDelay = 2500L
                        duration = 500
                    }

            val aniAlpha0 =
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
                    .apply {
                        duration = 333
                        interpolator = PathInterpolatorCompat.create(0.33f, 0.0f, 0.67f, 1.0f)
                    }

            val aniAlpha1 =
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
                    .apply {
                        duration = 500
                        startDelay = 2500L
                        interpolator = PathInterpolatorCompat.create(0.17f, 0.0f, 0.83f, 1.0f)
                    }

            this.playTogether(
                translationX1,
                aniAlpha0,
                translationX2,
                aniAlpha1
            )

            this.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {
                }

                // The exit leaves the view 33 dp to the right, so translationX goes back to 0
                // here. Alpha stays at 0 until the next entry fades it in.
                override fun onAnimationEnd(animation: Animator?) {
                    // 位移需要回到最初位置
                    view.translationX = 0f
                }

                override fun onAnimationCancel(animation: Animator?) {
                    // 位移需要回到最初位置
                    view.translationX = 0f
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }
            })
        }
    }

    /**
     * gift icon (入场动画) id,操作：
     */
    private fun smallLightGiftIconIn(view: ImageView, slot: Int) {
        // The small-path icon entry has no listener. It ends with the icon at translation 0 and
        // alpha 1, and stays there until playSmallLightOut or onEndAllAnimator replaces its set.
        if (giftIconAnimators[slot] != null) {
            giftIconAnimators[slot]?.let { set ->
                if (set.isStarted || set.isRunning) {
                    set.removeAllListeners()
                    set.cancel()
                }
            }
        }

        giftIconAnimators[slot] = AnimatorSet()

        giftIconAnimators[slot]?.let { animatorSet ->

            //gift icon x轴位移动画，动画开始片段
            val giftPlay0 =
                ObjectAnimator.ofFloat(
                    view,
                    "translationX",
                    -DisplayUtils2.convertDpToPixel(28f, BasicConfig.getInstance().appContext),
                    0f
                )
                    .also {
                        it.interpolator = PathInterpolatorCompat.create(0.22f, 0.0f, 0.1f, 1.0f)
                        it.duration = 350
                    }

            //gift icon la alpha 0->1
            val giftPlayAlpha0 =
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
                    .also {
                        it.interpolator = PathInterpolatorCompat.create(0.33f, 0.0f, 0.67f, 1.0f)
                        it.duration = 350
                    }

            //将gift icon x轴位移动画、gift icon la alpha动画集合至aniSet
            animatorSet.playTogether(giftPlay0, giftPlayAlpha0)

            animatorSet.start()
        }
    }

    /**
     * number view (入场动画) id,操作：
     */
    private fun smallLightNumberViewIn(view: ImageView, slot: Int) {
        // slot = 1 .. 2

        if (numberViewAnimators[slot] != null) {
            numberViewAnimators[slot]?.let { set ->
                if (set.isStarted || set.isRunning) {
                    set.removeAllListeners()
                    set.cancel()
                }
            }
        }

        // The view is hidden first so it stays invisible during the 467 ms delay before the fade
        // starts.
        view.alpha = 0f

        numberViewAnimators[slot] = AnimatorSet()

        numberViewAnimators[slot]?.let { animatorSet ->

            //number view  scaleX 1.0->1.4
            val numberPlayScaleX0 =
                ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.4f)
                    .apply {
                        startDelay = 467L
                        duration = 250
                        interpolator = PathInterpolatorCompat.create(0.18f, 0.12f, 0.7f, 1.0f)
                    }
            //number view  scaleY 1.0->1.4
            val numberPlayScaleY0 =
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.4f)
                    .apply {
                        startDelay = 467L
                        duration = 250
                        interpolator = PathInterpolatorCompat.create(0.18f, 0.12f, 0.7f, 1.0f)
                    }
            //number view  scaleX 1.4->1.0
            val numberPlayScaleX1 =
                ObjectAnimator.ofFloat(view, "scaleX", 1.4f, 1.0f)
                    .apply {
                        startDelay = 717L
                        duration = 167
                        interpolator = PathInterpolatorCompat.create(0.17f, -0.12f, 0.67f, 1.0f)
                    }
            //number view  scaleY 1.4->1.0
            val numberPlayScaleY1 =
                ObjectAnimator.ofFloat(view, "scaleY", 1.4f, 1.0f)
                    .apply {
                        startDelay = 717L
                        duration = 167
                        interpolator = PathInterpolatorCompat.create(0.17f, -0.12f, 0.67f, 1.0f)
                    }

            //number view la alpha 0->1
            val numberPlayAlpha0 =
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
                    .apply {
                        duration = 417
                        startDelay = 467L
                        interpolator = LinearInterpolator()
                    }

            //将number icon xy轴缩放、number icon la alpha动画集合至aniSet
            animatorSet.playTogether(
                numberPlayScaleX0, numberPlayScaleY0,
                numberPlayScaleX1, numberPlayScaleY1,
                numberPlayAlpha0
            )

            // This listener drives the small-path sequence. The set ends at 884 ms, when both the
            // 467 + 417 fade and the 717 + 167 scale-down finish. At that point it either plays
            // the next combo step or, once animationTimes has reached comboTimes, schedules the
            // exit.
            animatorSet.addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationEnd(animation: Animator) {
                    // The view is read from slotMap when the set ends, so a slot that has been
                    // replaced in the meantime continues with the newer view.
                    slotMap[slot]?.let {
                        val limit = it.giftItem?.comboTimes ?: 0
                        if (it.animationTimes < limit) {
                            // 播放下一次连击
                            smallLightCombo(it)
                        } else {
                            // 播放结束
                            val msg = slotHandler.obtainMessage(MSG_SLOT_DELAY, slot, 0)
                            // Without combos, the banner holds for 1616 ms after the number set
                            // ends, so the exit starts 884 + 1616 = 2500 ms after entry. That
                            // matches the 2500 ms exit delay used on the big path.
                            slotHandler.sendMessageDelayed(msg, 1616 + 0L)
                        }
                    }
                }
            })
            animatorSet.start()
        }
    }

    /**
     * gift icon (出场动画) id,操作：
     */
    private fun smallLightGiftIconOut(view: ImageView, slot: Int) {
        // slot = 1 .. 2

        if (giftIconAnimators[slot] != null) {
            giftIconAnimators[slot]?.let { set ->
                if (set.isStarted || set.isRunning) {
                    set.removeAllListeners()
                    set.cancel()
                }
            }
        }

        // The small-path icon exit starts immediately, unlike the 2500 ms delayed exit on the big
        // path, because the handler delay has already supplied the hold time.
        giftIconAnimators[slot] = AnimatorSet()

        giftIconAnimators[slot]?.let { animatorSet ->

            //gift icon x轴位移动画，动画结束片段
            val giftPlay1 =
                ObjectAnimator.ofFloat(
                    view,
                    "translationX",
                    0f,
                    DisplayUtils2.convertDpToPixel(32f, BasicConfig.getInstance().appContext)
                )
                    .apply {
                        duration = 400
                        interpolator = PathInterpolatorCompat.create(0.3f, 0.0f, 0.12f, 1.0f)
                    }

            //gift icon la alpha 1->0
            val giftPlayAlpha1 =
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
                    .apply {
                        duration = 400
                        interpolator = PathInterpolatorCompat.create(0.17f, 0.0f, 0.83f, 1.0f)
                    }

            //将gift icon x轴位移动画、gift icon la alpha动画集合至aniSet
            animatorSet.playTogether(giftPlay1, giftPlayAlpha1)
            animatorSet.addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator?) {
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        // gift icon 位移需要回到最初位置
                        view.translationX = 0f
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                        // gift icon 位移需要回到最初位置
                        view.translationX = 0f
                    }

                    override fun onAnimationRepeat(animation: Animator?) {
                    }
                }
            )
            animatorSet.start()
        }
    }

    /**
     * number view (出场动画) id,操作：
     */
    private fun smallLightNumberViewOut(view: ImageView, slot: Int) {
        // slot = 1 .. 2

        if (numberViewAnimators[slot] != null) {
            numberViewAnimators[slot]?.let { set ->
                if (set.isStarted || set.isRunning) {
                    set.removeAllListeners()
                    set.cancel()
                }
            }
        }

        numberViewAnimators[slot] = AnimatorSet()

        // The fade and +30 dp slide run from 0 to 500 ms, while the 1.4→1.0 scale keeps its 717 ms
        // delay and ends at 884 ms, so this set lasts 884 ms.
        numberViewAnimators[slot]?.let { animatorSet ->

            //number view  scaleX 1.4->1.0
            val numberPlayScaleX1 =
                ObjectAnimator.ofFloat(view, "scaleX", 1.4f, 1.0f)
                    .apply {
                        startDelay = 717L
                        duration = 167
                        interpolator = PathInterpolatorCompat.create(0.17f, -0.12f, 0.67f, 1.0f)
                    }
            //number view  scaleY 1.4->1.0
            val numberPlayScaleY1 =
                ObjectAnimator.ofFloat(view, "scaleY", 1.4f, 1.0f)
                    .apply {
                        startDelay = 717L
                        duration = 167
                        interpolator = PathInterpolatorCompat.create(0.17f, -0.12f, 0.67f, 1.0f)
                    }

            //number view la alpha 1->0
            val numberPlayAlpha0 =
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
                    .apply {
                        duration = 500
                        interpolator = PathInterpolatorCompat.create(0.33f, 0.0f, 0.67f, 1.0f)
                    }

            //number view x轴位移动画，动画结束片段
            val numberPlayTranslationX =
                ObjectAnimator.ofFloat(
                    view,
                    "translationX",
                    0f,
                    DisplayUtils2.convertDpToPixel(30f, BasicConfig.getInstance().appContext)
                )
                    .apply {
                        duration = 500
                        interpolator = PathInterpolatorCompat.create(0.3f, 0.0f, 0.1f, 1.0f)
                    }

            //将number icon xy轴缩放、number icon la alpha动画集合至aniSet
            animatorSet.playTogether(
                numberPlayScaleX1, numberPlayScaleY1,
                numberPlayTranslationX,
                numberPlayAlpha0
            )

            animatorSet.addListener(object : AnimatorListenerAdapter() {

                // translationX is reset on end and on cancel, so the next entry's number view
                // starts at its resting X.
                override fun onAnimationEnd(animation: Animator?) {
                    // numberview translationx 需要回到最初位置
                    view.translationX = 0f
                }

                override fun onAnimationCancel(animation: Animator?) {
                    // numberview translationx 需要回到最初位置
                    view.translationX = 0f
                }
            })
            animatorSet.start()
        }
    }

    /**
     * number view (连击动画) id,操作：
     */
    private fun smallLightNumberViewCombo(view: ImageView, slot: Int) {
        // slot = 1 .. 2

        if (numberViewAnimators[slot] != null) {
            numberViewAnimators[slot]?.let { set ->
                if (set.isStarted || set.isRunning) {
                    set.removeAllListeners()
                    set.cancel()
                }
            }
        }

        // This set is kept in numberViewAnimators, so onEndAllAnimator and later builders for the
        // slot cancel it.
        numberViewAnimators[slot] = AnimatorSet().apply {

            addListener(object : AnimatorListenerAdapter() {

                // Same decision as the entry listener: combo again while animationTimes is below
                // comboTimes, otherwise post the exit message for this slot. A null giftItem gives
                // a limit of 0 and goes straight to the exit path.
                override fun onAnimationEnd(animation: Animator?) {
                    slotMap[slot]?.let {
                        val limit = it.giftItem?.comboTimes ?: 0
                        if (it.animationTimes < limit) {
                            // 播放下一次连击
                            smallLightCombo(it)
                        } else {
                            // 播放结束
                            val msg = slotHandler.obtainMessage(MSG_SLOT_DELAY, slot, 0)
                            // After the last combo step the hold is 1000 ms, shorter than the 1616
                            // ms used when no combo happened. For example, with comboTimes 3 the
                            // exit message arrives 884 + 300 + 300 + 1000 = 2484 ms after entry.
                            slotHandler.sendMessageDelayed(msg, 1000L)
                        }
                    }
                }
            })

            // Each step makes the number jump to 1.4 and settle back to 1.0. Because the scale
            // starts at 1.4 with no ramp up, the jump is immediate.
            val numberPlayScaleX1 =
                ObjectAnimator.ofFloat(view, "scaleX", 1.4f, 1.0f)
            //number view  scaleY 1.4->1.0
            val numberPlayScaleY1 =
                ObjectAnimator.ofFloat(view, "scaleY", 1.4f, 1.0f)
            playTogether(
                numberPlayScaleX1,
                numberPlayScaleY1
            )
            // setDuration on the set overrides the duration of every child, so both scale
            // animators run exactly 300 ms.
            setDuration(300L)
            start()
        }
    }

    /**
     * 头像、昵称、礼物礼物、连击次数 (出场动画) id,操作：
     */
    private fun smallLightCommonOut(holder: StreamLightView2.ViewHolder2, slot: Int) {
        // slot = 1 .. 2

        if (commonAnimators[slot] != null) {
            commonAnimators[slot]?.let { set ->
                if (set.isStarted || set.isRunning) {
                    set.removeAllListeners()
                    set.cancel()
                }
            }
        }

        // Builds the small-path exit for the four text and avatar views plus the background image.
        // Every child set lasts 500 ms, so the parent ends, and the finish callback fires, 500 ms
        // after the exit starts.
        commonAnimators[slot] = AnimatorSet()

        commonAnimators[slot]?.let {

            //头像、昵称、礼物礼物、连击次数 (出场动画) id,弹出通用
            val commonOutAnimator = arrayListOf<Animator>().apply {
                add(smallLightCommonOut(holder.userHeaderIv))
                add(smallLightCommonOut(holder.userNickTv))
                add(smallLightCommonOut(holder.giftInfoTv))
                add(smallLightCommonOut(holder.sendCountTv))

                //背景出场动画
                add(smallLightCommonOut(holder.smallLightBgIv))
            }

            //通用动画
            it.playTogether(commonOutAnimator)
            it.addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationEnd(animation: Animator?) {
                    // The flag is checked at end time, so finishes are still suppressed if
                    // onEndAllAnimator ran while the exit was playing.
                    if (!blockCallBack) {
                        finishCallBack?.invoke(slot)
                    }
                }
            })
            it.start()
        }
    }

    /**
     * 头像、昵称、礼物礼物、连击次数 (入场动画) id,操作：
     */
    private fun smallLightCommonIn(holder: StreamLightView2.ViewHolder2, slot: Int) {
        if (commonAnimators[slot] != null) {
            commonAnimators[slot]?.let { set ->
                if (set.isStarted || set.isRunning) {
                    set.removeAllListeners()
                    set.cancel()
                }
            }
        }

        commonAnimators[slot] = AnimatorSet()

        // The small-path common entry includes the background image too, but it has no listener.
        // Its end triggers nothing, and the number set's listener controls what happens next.
        commonAnimators[slot]?.let {

            //头像、昵称、礼物礼物、连击次数 (入场动画) id,弹出通用
            val commonOutAnimator = arrayListOf<Animator>().apply {
                add(smallLightCommonIn(holder.userHeaderIv))
                add(smallLightCommonIn(holder.userNickTv))
                add(smallLightCommonIn(holder.giftInfoTv))
                add(smallLightCommonIn(holder.sendCountTv))

                //背景入场动画
                add(smallLightCommonIn(holder.smallLightBgIv))
            }

            //通用动画
            it.playTogether(commonOutAnimator)
            it.start()
        }
    }

    /**
     * 头像、昵称、礼物礼物、连击次数 (入场动画) id,操作：
     *
     * property = translationX
     * duration = 333ms
     *
     * interpolator = 类型：cubic-bezier, 节点[0.3,0.0,0.1,1.0]
     * startoffset  = 0ms
     *
     * 0%   { value = -60.0dp }
     * 100%   value = 0.0dp }
     *
     * 分片
     * [0%~直线0.100%]
     *
     * ---------------------------------------
     *
     * property = alpha
     * duration = 333ms
     *
     * interpolator = 类型：cubic-bezier, 节点[0.33,0.0,0.67,1.0]
     * startoffset  = 0ms
     *
     * 0%   { value = 0.0 }
     * 100%   value = 1.0 }
     *
     * 分片
     * [0%~直线0.100%]
     */
    private fun smallLightCommonIn(view: View): AnimatorSet {
        // Builds a per-view entry of 333 ms with no listener, so the view stays at X 0 and alpha 1
        // after it. The holder-taking overload with the same name groups five of these per slot.
        return AnimatorSet().apply {
            val translationX1 =
                ObjectAnimator.ofFloat(
                    view,
                    "translationX",
                    -DisplayUtils2.convertDpToPixel(60f, BasicConfig.getInstance().appContext),
                    0f
                )
                    .apply {
                        interpolator = PathInterpolatorCompat.create(0.3f, 0.0f, 0.1f, 1.0f)
                        duration = 333
                    }

            val aniAlpha0 =
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
                    .apply {
                        duration = 333
                        interpolator = PathInterpolatorCompat.create(0.33f, 0.0f, 0.67f, 1.0f)
                    }

            this.playTogether(
                translationX1,
                aniAlpha0
            )
        }
    }

    /**
     * 头像、昵称、礼物礼物、连击次数 (出场动画) id,操作：
     *
     *
     * ---------------------------------------
     *
     * property = alpha
     * duration = 500ms
     *
     * interpolator = 类型：cubic-bezier, 节点[0.17,0.0,0.83,1.0]
     * startoffset  = 0ms
     *
     * 0%   { value = 1.0 }
     * 100%   value = 0.0 }
     *
     * 分片
     * [0%~直线0.100%]
     */
    private fun smallLightCommonOut(view: View): AnimatorSet {
        // Per-view exit: the view slides 0 → +33 dp and fades out together over 500 ms. The
        // holder-taking overload with the same name collects five of these under one slot.
        return AnimatorSet().apply {
            val translationX1 =
                ObjectAnimator.ofFloat(
                    view,
                    "translationX",
                    0f,
                    DisplayUtils2.convertDpToPixel(33f, BasicConfig.getInstance().appContext)
                )
                    .apply {
                        interpolator = PathInterpolatorCompat.create(0.3f, 0.0f, 0.1f, 1.0f)
                        duration = 500
                    }

            val aniAlpha0 =
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
                    .apply {
                        duration = 500
                        interpolator = PathInterpolatorCompat.create(0.17f, 0.0f, 0.83f, 1.0f)
                    }

            this.playTogether(
                translationX1,
                aniAlpha0
            )

            this.addListener(object : AnimatorListenerAdapter() {

                // The slide leaves the view at +33 dp, so it is reset to 0 for the next entry,
                // which starts from -60 dp.
                override fun onAnimationEnd(animation: Animator?) {
                    // translationx 需要回到最初位置
                    view.translationX = 0f
                }

                override fun onAnimationCancel(animation: Animator?) {
                    // translationx 需要回到最初位置
                    view.translationX = 0f
                }
            })
        }
    }

    /**
     * 小全局礼物连击
     */
    private fun smallLightCombo(slotView: StreamLightView2) {
        // animationTimes is raised before the number is computed, so the displayed total includes
        // this hit. For example, with initialNum 10 the third hit shows 3 × 10 = 30; with
        // initialNum 50000 the second hit gives 100000 and shows the 99999 cap. A null giftItem
        // gives 0.
        slotView.animationTimes += 1
        val times = slotView.animationTimes * (slotView.giftItem?.initialNum ?: 0)
        slotView.mViewHolder.numberNv.setImageViewNumber(
            minOf(
                maxGeneralGiftCount,
                times
            ).toString()
        )

        val view = slotView.mViewHolder.numberNv as ImageView
        // Falls back to slot 0 when streamLightInfo is null, the same fallback play uses.
        smallLightNumberViewCombo(view, slotView.streamLightInfo?.slot ?: 0)
    }

    /**
     * Grades 1 to 6 each select their own asset, and any other grade, including 0 or a negative
     * one, falls back to the level-1 background.
     */
    private fun getSvgaBgNameByGrade(grade: Int): String {
        return when (grade) {
            1 -> "op_streamlight_level_1.svga"
            2 -> "op_streamlight_level_2.svga"
            3 -> "op_streamlight_level_3.svga"
            4 -> "op_streamlight_level_4.svga"
            5 -> "op_streamlight_level_5.svga"
            6 -> "op_streamlight_level_6.svga"
            else -> "op_streamlight_level_1.svga"
        }
    }


    /**
     * Carries the parsed entity together with the slot it was requested for, since the zip's
     * combining function returns a single Any.
     */
    inner class ZipData(val entity: SVGAVideoEntity, val slot: Int)

}
