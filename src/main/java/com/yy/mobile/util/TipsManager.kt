/*
 * Shows a bubble tip at an anchor view after a delay and hides it after a second delay, scoped to
 * a fragment lifecycle. The companion caches one manager per lifecycle provider, and DESTROY
 * removes that entry. showTip builds an Rx chain that validates the tip, asks the optional
 * interceptor, waits showDelay, asks again on the main thread, calls handler.show, waits
 * dismissDelay and then calls handler.dismiss. The TipHandler decides how the bubble is drawn, and
 * PersistentTipInterceptor stores in preferences that a tip was shown.
 */
package com.yy.mobile.util

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import com.trello.rxlifecycle2.components.support.RxFragment
import com.yy.mobile.ui.widget.bubblelayout.BubblePopupWindow
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref
import com.garvato.baseapi.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * 类似订阅按钮的气泡试图管理工具
 * 该类既是Factory, 也是TipsManager
 */
class TipsManager private constructor(
    private val provider: LifecycleProvider<FragmentEvent>,
    private var handler: TipHandler,
    private var interceptor: TipInterceptor?
) {
    /**
     * Holds the subscription of the latest showTip chain so that a new call can cancel the
     * previous one.
     */
    private var disposable: Disposable? = null

    init {
        provider.lifecycle()
            .filter { it == FragmentEvent.DESTROY }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Removes the cached manager when its fragment is destroyed, so a later create
                // builds a fresh one, and closes any tip that is still showing.
                managers.remove(provider)
                handler.dismiss()
            }
    }

    companion object Factory {
        const val TAG = "TipsManager"

        /**
         * A static map, so each entry stays until the DESTROY handler in init removes it.
         */
        private val managers = HashMap<LifecycleProvider<FragmentEvent>, TipsManager>()

        @JvmStatic
        fun create(
            lifecycleProvider: LifecycleProvider<FragmentEvent>,
            context: Context,
            handler: TipHandler = SubscribeTipHandler(context),
            interceptor: TipInterceptor? = null
        ): TipsManager {
            // An existing manager is returned unchanged, so the handler and interceptor passed on
            // a repeated call are ignored; withHandler and withInterceptor replace them instead.
            return managers[lifecycleProvider] ?: TipsManager(lifecycleProvider, handler, interceptor).also {
                managers[lifecycleProvider] = it
            }
        }

        @JvmStatic
        fun create(fragment: RxFragment): TipsManager {
            // Uses the default SubscribeTipHandler; the !! throws if the fragment is not attached
            // and has no context.
            return create(fragment, fragment.context!!)
        }
    }

    interface TipHandler {
        /**
         * 如何显示提示
         * @param tip
         * @param registerAnchor
         */
        fun show(tip: String, registerAnchor: View?)

        /**
         * 如何消失
         */
        fun dismiss()
    }

    /**
     * The chain lambdas read this field at the time they run, so a dismiss still pending in a
     * running showTip chain goes to the new handler.
     */
    fun withHandler(handler: TipHandler): TipsManager {
        this.handler = handler
        return this
    }

    fun withInterceptor(interceptor: TipInterceptor): TipsManager {
        this.interceptor = interceptor
        return this
    }

    interface TipInterceptor {
        /**
         * 是否已经显示过
         * @return true 表示断开处理链
         */
        fun isTipSeen(): Boolean = false

        /**
         * 经过显示延迟之后, 是否已经显示过
         * @return true 表示断开处理链
         */
        fun isTipSeenAfterDelay(): Boolean = false

        /**
         * 展示后自行处理一些事件, 比如重置状态
         */
        fun onTipShown() {}

        /**
         * 提示消失后回调
         */
        fun onTipDismissed() {}
    }

    abstract class PersistentTipInterceptor: TipInterceptor {
        protected abstract val tag: String
        override fun onTipDismissed() = super.onTipDismissed()

        private var seen = false

        override fun isTipSeen(): Boolean {
            // Once true, the flag is kept in memory and the preference is no longer read.
            seen = if(seen) seen else CommonPref.getInstance().getBoolean(tag, false)
            return seen
        }

        override fun isTipSeenAfterDelay(): Boolean {
            seen = if(seen) seen else CommonPref.getInstance().getBoolean(tag, false)
            return seen
        }

        override fun onTipShown() {
            // Stored under tag, so later interceptor instances with the same tag also report the
            // tip as seen.
            CommonPref.getInstance().putBoolean(tag, true)
        }
    }

    fun showTip(
        tip: String,
        registerAnchor: View?,
        showDelay: Long,
        dismissDelay: Long
    ) {
        // The seed value only starts the chain; ValidTipFilter ignores it and checks tip and
        // dismissDelay. doOnSubscribe runs before this assignment, so it disposes the previous
        // chain; calling showTip twice within showDelay shows only the second tip.
        disposable = Single.just("李华")
            .doOnSubscribe { disposable?.dispose() }
            .filter(ValidTipFilter(dismissDelay, tip))
            .filter {
                // A null interceptor counts as not seen, so the chain continues.
                interceptor?.isTipSeen() != true
            }
            .flatMap(ShowDelayMapper(showDelay))
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                // Checked again after the delay because the tip may have been marked seen while
                // the chain was waiting.
                interceptor?.isTipSeenAfterDelay() != true
            }
            .doOnSuccess {
                MLog.info(TAG, "展示提示: $tip 相对view: $registerAnchor")
                handler.show(tip, registerAnchor)
                // onTipShown runs right after show, before the dismiss delay starts.
                interceptor?.onTipShown()
            }
            .flatMap(DismissDelayMapper(dismissDelay))
            .compose(provider.bindUntilEvent(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                MLog.info(TAG, "提示消失")
                // Reached only if the fragment is not destroyed during the delays, because
                // bindUntilEvent ends the chain on DESTROY and the init block dismisses instead.
                handler.dismiss()
                interceptor?.onTipDismissed()
            }
    }

    open class SubscribeTipHandler(private val mContext: Context) : TipHandler {
        private var bubble: BubblePopupWindow? = null
        @SuppressLint("InflateParams")
        override fun show(tip: String, registerAnchor: View?) {
            registerAnchor?.let {anchor ->
                val tipView = LayoutInflater.from(mContext).inflate(
                    R.layout.layout_bubble_subscribe_tip, null) as TextView
                tipView.text = tip
                // The popup and its view are created on the first show and kept until dismiss
                // clears the field.
                if (bubble == null) {
                    bubble = BubblePopupWindow(mContext)
                    bubble!!.setBubbleView(tipView)
                }
                // xOff is anchor width plus 10dp minus bubble width. For example, with 10dp =
                // 20px, a 100px anchor and an 80px bubble, xOff = 20 + 100 - 80 = 40.
                val xOff = DensityUtil2.dip2px(mContext, 10f) + anchor.measuredWidth - bubble!!.measuredWidth
                bubble!!.showAsDropDown(anchor, xOff, 0)
            }
        }

        override fun dismiss() {
            if (bubble != null) {
                if (bubble!!.isShowing) {
                    bubble!!.dismiss()
                }
                // Cleared so the next show builds a new popup.
                bubble = null
            }
        }
    }

    open class ShareTipHandler(private val mContext: Context) : TipHandler {
        private var shareBubble: BubblePopupWindow? = null
        @SuppressLint("InflateParams")
        override fun show(tip: String, registerAnchor: View?) {
            registerAnchor?.let {anchor->
                val mXOff = DensityUtil2.dip2px(mContext, 5f)
                val tipView = LayoutInflater.from(mContext).inflate(
                    R.layout.layout_bubble_share_tip, null) as TextView
                tipView.text = tip
                if (shareBubble == null) {
                    shareBubble = BubblePopupWindow(mContext)
                    shareBubble!!.setBubbleView(tipView)
                }
                // 计算anchor的尺寸分别与popup自身测量得到的尺寸
                val xOff = -mXOff
                // yOff subtracts 5dp, the anchor height and the popup height from the drop-down
                // position. For example, with 5dp = 10px, a 40px anchor and a 60px popup, yOff =
                // -10 - 40 - 60 = -110.
                val yOff = -mXOff - anchor.measuredHeight - shareBubble!!.measureHeight()
                shareBubble!!.showAsDropDown(anchor, xOff, yOff)
            }
        }

        override fun dismiss() {
            if (shareBubble != null) {
                if (shareBubble!!.isShowing) {
                    shareBubble!!.dismiss()
                }
                // Cleared so the next show builds a new popup.
                shareBubble = null
            }
        }

    }
}
