/*
 * Shows a popup after watching or gift giving ends, with the anchor's portrait, a thank-you line
 * and a subscribe button. showAtLocation slides the content in from the left and reports an
 * exposure. dismiss slides it back out and closes the window only once that animation ends. A
 * subscribe tap checks login, starts the subscribe request, reports the click and then calls the
 * animated dismiss. The click and dismiss share the request's disposable, which dismiss disposes
 * when the exit animation finishes.
 */
package com.teldafen.mobile.heytap.component.guide

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.Log
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.bumptech.glide.Glide
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.image.CircleCompatImageView
import com.garvato.core.CoreManager
import com.garvato.core.statistic.HiidoStatisticReporter
import com.garvato.core.subscribe.SubscribeApi
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.utils.OPFontUtils
import io.reactivex.disposables.Disposable

/**
 * 观看/赠送礼物结束，感谢订阅主播浮窗
 */
class OPSubscribeFloatingWindow(context: Context, private val uid: Long, portraitUrl: String, type: Int) : PopupWindow() {

    /**
     * Null until a logged-in user taps subscribe, and disposed in dismiss's finish callback.
     */
    private var disposable: Disposable? = null

    /**
     * True when the slide-in animator started (API 21 and up), and false on older versions where
     * no animation runs.
     */
    var hasShowAnimation: Boolean = false

    init {
        // step1:加载布局
        contentView = View.inflate(context, R.layout.op_subscribe_floating_window, null)

        // step2:设置大小
        width = (248 * Resources.getSystem().displayMetrics.density).toInt()
        height = (58 * Resources.getSystem().displayMetrics.density).toInt()
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(0x00000000)) // 无用，为了dismiss
        isOutsideTouchable = true
        isTouchable = true
        // 主播头像
        contentView.findViewById<CircleCompatImageView>(R.id.cciv_anchor_portrait).apply {
            Glide.with(this)
                .load(portraitUrl)
                .placeholder(R.drawable.ic_op_default)
                .error(R.drawable.ic_op_default)
                .into(this)
        }
        // 订阅监听
        contentView.findViewById<ImageView>(R.id.iv_subscribe).setOnClickListener {
            // When this check fails the listener does nothing else, so the window stays open.
            if (LoginUtil.checkLoginStatus(it.context)) {
                // 订阅
                disposable = CoreManager.getCore(SubscribeApi::class.java)
                    .subscribeObservable(uid)
                    .subscribe({}, { e -> Log.w("OPSubscribeFloatingWindow", "subscribe failed, uid=$uid", e) })
                // 数据分析
                HiidoStatisticReporter.reportClickSubscribeFloating(uid)
                // Calls the overridden dismiss, so the slide-out runs before the window closes.
                dismiss()
            }
        }
        // 感谢内容
        contentView.findViewById<TextView>(R.id.tv_thanks_for_reason).apply {
            // Any type other than TYPE_WATCHING, TYPE_GIFT included, gets the gift text.
            setText(if (type == TYPE_WATCHING) R.string.op_thanks_for_watching else R.string.op_thanks_for_gift)
            // 自动适配字体
            OPFontUtils.setFont(this, isBold = true)
        }
        contentView.findViewById<TextView>(R.id.tv_live_remind).apply {
            // 自动适配字体
            OPFontUtils.setFont(this, isBold = false)
        }
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)

        // The start offset equals the window width, so the content begins fully off to the left;
        // at density 2 it moves from -496 px to 0.
        hasShowAnimation = showAnimation(
            view = contentView,
            start = -248 * Resources.getSystem().displayMetrics.density,
            end = 0f,
        )

        HiidoStatisticReporter.reportSubscribeFloatingShow(uid)
    }

    override fun dismiss() {
        showAnimation(
            view = contentView,
            start = 0f,
            end = -248 * Resources.getSystem().displayMetrics.density,
            onFinish = {
                disposable?.dispose()
                if (isShowing) {
                    // Skips closing when the window is no longer showing by the time the exit
                    // animation finishes.
                    super.dismiss()
                }
            },
        )
    }

    private fun showAnimation(
        view: View,
        start: Float,
        end: Float,
        onFinish: () -> Unit = { },
    ): Boolean {
        // Below API 21 nothing animates, so onFinish runs at once, false is returned and dismiss
        // closes the window immediately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ObjectAnimator.ofFloat(view, "translationX", start, end).apply {
                interpolator = PathInterpolator(0.3f, 0.0f, 0.2f, 1.0f)
                duration = 500
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator?) {
                    }

                    // Android also calls onAnimationEnd after cancel, so onFinish runs whether the
                    // animation completes or is cancelled.
                    override fun onAnimationEnd(animator: Animator?) {
                        onFinish()
                    }

                    override fun onAnimationCancel(animator: Animator?) {
                    }

                    override fun onAnimationStart(animator: Animator?) {
                    }
                })
                // Replaces any previous dismiss listener, so closing the window cancels only the
                // most recently started animator.
                setOnDismissListener(DismissAnimatorCanceler(this))
                start()
            }
            return true
        }
        onFinish()
        return false
    }

    /**
     * 浮窗关闭时取消动画
     */
    private class DismissAnimatorCanceler(private val animator: ObjectAnimator) : PopupWindow.OnDismissListener {
        override fun onDismiss() {
            animator.cancel()
        }

    }

    /**
     * Values for the constructor's type argument.
     */
    companion object {
        /**
         * 观看结束
         */
        const val TYPE_WATCHING = 0

        /**
         * 送礼结束
         */
        const val TYPE_GIFT = 1
    }

}
