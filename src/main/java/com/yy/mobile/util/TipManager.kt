/*
 * Shows one delayed, timed text tip per fragment lifecycle: after a delay a TipHandler shows it,
 * and after a duration the handler dismisses it. The companion caches one TipManager per
 * LifecycleProvider, and each instance removes itself from that cache and dismisses on DESTROY.
 * showTip runs an RxJava chain whose timers run off the main thread and whose show and dismiss
 * steps return to it. An optional TipInterceptor can veto the tip before the delay or before the
 * show.
 */
package com.yy.mobile.util

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import com.trello.rxlifecycle2.components.support.RxFragment
import com.yy.mobile.ui.utils.DisplayUtils2
import com.yy.mobile.ui.widget.bubblelayout.BubblePopupWindow
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref
import com.garvato.baseapi.R
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * 提示条管理，注意：只可在 Fragment 中使用
 * 内部实现：按 Fragment 缓存实例，Fragment 销毁时移除缓存的实例并结束未完成的提示；
 * 可通过 TipInterceptor 在延时前、展示前拦截提示
 *
 *
 * 使用方式： TipManager.of(fragment).showTip(...)
 */
class TipManager private constructor(lifecycleProvider: LifecycleProvider<FragmentEvent>,
                                     tipHandler: TipHandler,
                                     tipInterceptor: TipInterceptor?) {

    companion object {
        const val TAG = "TipsManager"
        private val instances = HashMap<LifecycleProvider<FragmentEvent>, TipManager>()

        @JvmStatic
        fun of(lifecycleProvider: LifecycleProvider<FragmentEvent>,
               context: Context,
               handler: TipHandler = SubscribeTipHandler(context),
               interceptor: TipInterceptor? = null): TipManager {
            // getOrPut creates an instance only on the first call for a provider; later calls
            // return the cached one and ignore the handler and interceptor passed, so use
            // showTipHandler or showTipInterceptor to change them.
            return instances.getOrPut(lifecycleProvider) {
                TipManager(lifecycleProvider, handler, interceptor)
            }
        }

        @JvmStatic
        fun of(fragment: RxFragment): TipManager {
            // Throws if the fragment is not attached, since its context is then null.
            val context = fragment.context!!
            return of(fragment, context)
        }
    }

    private val lifecycleProvider: LifecycleProvider<FragmentEvent>

    private var tipHandler: TipHandler
    private var tipInterceptor: TipInterceptor?

    private var disposable: Disposable? = null


    init {
        this.lifecycleProvider = lifecycleProvider
        this.tipHandler = tipHandler
        this.tipInterceptor = tipInterceptor
        // Drops the cached instance and dismisses any showing tip when the fragment emits
        // DESTROY, so the map does not keep destroyed fragments.
        lifecycleProvider.lifecycle().filter(DestroyPredicate.DESTROY_PREDICATE).observeOn(AndroidSchedulers.mainThread()).subscribe {
            instances.remove(lifecycleProvider)
            this.tipHandler.dismiss()
        }
    }

    /**
     * The show and dismiss steps read this field when they run, so swapping it also changes which
     * handler dismisses a tip that is already scheduled.
     */
    fun showTipHandler(handler: TipHandler): TipManager {
        this.tipHandler = handler
        return this
    }

    fun showTipInterceptor(interceptor: TipInterceptor): TipManager {
        this.tipInterceptor = interceptor
        return this
    }

    /**
     * For example showTip("Hi", v, 500, 3000) waits 500 ms, shows the bubble, waits 3000 ms and
     * then dismisses it; an empty tip or a duration of 0 or less ends the chain before any timer
     * starts. Calling again cancels the previous chain's pending timers, because doOnSubscribe
     * runs before the new disposable is stored.
     */
    fun showTip(tip: String, relativeLocation: View?, delay: Long, duration: Long) {
        // 仅作为触发流的占位值
        disposable = Single.just("王明")
                .doOnSubscribe { disposable?.dispose() }
                .filter(TipPresentPredicate(duration, tip))
                .filter { !(tipInterceptor != null && tipInterceptor!!.interceptBeforeDelay()) }
                .flatMap(DelayFunction(delay))
                .observeOn(AndroidSchedulers.mainThread())
                .filter { !(tipInterceptor != null && tipInterceptor!!.interceptBeforeShow()) }
                .doOnSuccess {
                    MLog.info("TipsManager", "展示提示: $tip 相对view: $relativeLocation")
                    tipHandler.show(tip, relativeLocation)
                    tipInterceptor?.afterShow()
                }
                .flatMap(DismissDelayFunction(duration))
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    MLog.info(TAG, "提示消失")
                    tipHandler.dismiss()
                    tipInterceptor?.afterDismiss()
                }
    }

    interface TipHandler {
        fun show(tip: String, relativeLocation: View?)
        fun dismiss()
    }

    /**
     * Every default lets the tip through and does nothing afterwards, so implementers override
     * only the hooks they need.
     */
    interface TipInterceptor {
        // 节流，当该方法执行返回true时，阻止延时执行，不会调用 afterShow 方法
        fun interceptBeforeDelay(): Boolean {
            return false
        }

        // 节流，当该方法执行返回true时，阻止展示，不会调用 afterShow 方法
        fun interceptBeforeShow(): Boolean {
            return false
        }

        // 节流后方法
        fun afterShow() {}

        // 节流后方法
        fun afterDismiss() {}
    }

    private class DestroyPredicate : Predicate<FragmentEvent> {

        companion object {
            val DESTROY_PREDICATE = DestroyPredicate()
        }

        override fun test(fragmentEvent: FragmentEvent): Boolean {
            return fragmentEvent == FragmentEvent.DESTROY
        }
    }

    private class DelayFunction(private val delay: Long) : Function<String, Maybe<Long>> {

        /**
         * The placeholder string is ignored; only the delay matters, and the timer emits 0L when
         * it ends.
         */
        override fun apply(s: String): Maybe<Long> {
            return Maybe.timer(delay, TimeUnit.MILLISECONDS)
        }
    }

    private class DismissDelayFunction(private val duration: Long) : Function<Long, Maybe<Long>> {

        override fun apply(o: Long): Maybe<Long> {
            return Maybe.timer(duration, TimeUnit.MILLISECONDS)
        }
    }

    private class TipPresentPredicate(private val duration: Long, private val tip: String) : Predicate<String> {

        override fun test(s: String): Boolean {
            return !TextUtils.isEmpty(tip) && duration > 0
        }
    }

    open class SubscribeTipHandler(private val mContext: Context) : TipHandler {

        private var popupWindow: BubblePopupWindow? = null

        @SuppressLint("InflateParams")
        override fun show(tip: String, relativeLocation: View?) {
            // A null anchor shows nothing, but the chain in showTip still calls afterShow
            // afterwards.
            if (relativeLocation == null) return
            val contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_bubble_subscribe_tip, null) as TextView
            contentView.text = tip
            val popupWindow = popupWindow ?: BubblePopupWindow(mContext).apply {
                setBubbleView(contentView)
            }
            // The x offset right-aligns the bubble with the anchor and then shifts it 10 dp right:
            // for an anchor 200 px wide, a bubble measuredWidth of 120 and 10 dp = 30 px, the
            // offset is 200 - 120 + 30 = 110.
            popupWindow.showAsDropDown(relativeLocation,
                    relativeLocation.measuredWidth - popupWindow.measuredWidth + DisplayUtils2.dip2px(mContext, 10f),
                    0)
            this.popupWindow = popupWindow
        }

        override fun dismiss() {
            popupWindow?.let {
                if(it.isShowing) {
                    it.dismiss()
                }
                popupWindow = null
            }
        }
    }

    open class ShareTipHandler(private val mContext: Context) : TipHandler {

        private var popupWindow: BubblePopupWindow? = null

        @SuppressLint("InflateParams")
        override fun show(tip: String, relativeLocation: View?) {
            if (relativeLocation == null) return
            val padding = DisplayUtils2.dip2px(mContext, 5f)
            val contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_bubble_share_tip, null) as TextView
            contentView.text = tip
            val popupWindow = popupWindow ?: BubblePopupWindow(mContext).apply {
                setBubbleView(contentView)
            }
            // showAsDropDown places the window below the anchor, so the y offset lifts it above.
            // For example, with 5 dp = 15 px, a 100 px anchor and a measureHeight() of 60, the
            // offset is -175, which leaves the bubble's bottom 15 px above the anchor's top.
            popupWindow.showAsDropDown(
                    relativeLocation, -padding, -padding - relativeLocation.measuredHeight - popupWindow.measureHeight())
            this.popupWindow = popupWindow
        }

        override fun dismiss() {
            popupWindow?.let {
                if(it.isShowing) {
                    it.dismiss()
                }
                popupWindow = null
            }
        }
    }

    /**
     * Keeps a tagged tip from showing again once it has been shown: afterShow stores true under
     * tag in CommonPref, and both intercept checks return that stored flag. Subclasses that use
     * the same tag share the flag.
     */
    abstract class PersistentTipInterceptor : TipInterceptor {

        protected abstract val tag: String

        /**
         * Latches only to true; while it is false, each check reads the preference again, so a
         * flag written by afterShow is picked up on the next check.
         */
        private var interceptCached = false

        override fun afterDismiss() {
            super.afterDismiss()
        }

        override fun interceptBeforeDelay(): Boolean {
            return if (interceptCached) true else {
                interceptCached = CommonPref.getInstance().getBoolean(tag, false)
                interceptCached
            }
        }

        override fun interceptBeforeShow(): Boolean {
            return if (interceptCached) true else {
                interceptCached = CommonPref.getInstance().getBoolean(tag, false)
                interceptCached
            }
        }

        override fun afterShow() {
            CommonPref.getInstance().putBoolean(tag, true)
        }
    }
}
