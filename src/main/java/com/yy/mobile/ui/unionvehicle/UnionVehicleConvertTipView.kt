/*
 * Shows a one-shot redeem toast that slides in, stays, then fades out. init inflates the view and
 * hides it; callers attach mToastView themselves. setInfo fills the text, and startAnimation
 * builds a new animator set for each call. That set slides in over 250ms, waits 4500ms, then fades
 * over 250ms, about 5 seconds in total. When it ends, the view is hidden and endCallBack is
 * called. clear ends the set, drops its listeners and calls reserverAnimation on the marquee.
 */
package com.yy.mobile.ui.unionvehicle

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.channelpk.ui.pknor.ui.MarqueeLayout
import com.yy.mobile.util.DisplayUtils2

class UnionVehicleConvertTipView(context: Context) {
    companion object {
        const val TAG = "UnionVehicleConvertTipView"
    }

    var mToastView: View
    private var animatorSet = AnimatorSet()
    private var marqueeLayout: MarqueeLayout

    private var infoText: TextView

    /**
     * This class only ever passes true.
     */
    var endCallBack: ((needLoop: Boolean) -> Unit)? = null

    init {
        mToastView = LayoutInflater.from(context).inflate(R.layout.live_vehicle_suc_toast_ly, null)
        marqueeLayout = mToastView.findViewById(R.id.layout_marquee)
        infoText = mToastView.findViewById(R.id.infoTxt)
        if (mToastView.visibility != View.GONE) {
            mToastView.visibility = View.GONE
        }
    }

    fun setInfo(name: String, vehicleName:String) {
        // For example, "A" and "B" give "A成功兑换座驾B".
        infoText.text = String.format("%s成功兑换座驾%s", name, vehicleName)
    }

    fun startAnimation() {
        // Ending the old set fires its end listener, so endCallBack runs for the interrupted toast
        // before the new one starts.
        if (animatorSet.isRunning || animatorSet.isStarted) {
            animatorSet.end()
        }

        animatorSet = AnimatorSet()
        animatorSet.playSequentially(
                //飞入
                ObjectAnimator.ofFloat(mToastView, "translationX", -DisplayUtils2.convertDpToPixel(164f, BasicConfig.getInstance().appContext), 0f).apply {
                    duration = 250
                },
                //gone
                ObjectAnimator.ofFloat(mToastView, "alpha", 1f, 0f).apply {
                    interpolator = LinearInterpolator()
                    startDelay = 4500
                    duration = 250
                })
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator?) {
                if (mToastView.visibility != View.GONE) {
                    mToastView.visibility = View.GONE
                }
                endCallBack?.invoke(true)
            }

            override fun onAnimationStart(animation: Animator?) {
                // The previous fade left alpha at 0, so it must be restored before the view is
                // shown again.
                mToastView.alpha = 1f
                if (mToastView.visibility != View.VISIBLE) {
                    mToastView.visibility = View.VISIBLE
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }

        })
        animatorSet.start()
    }

    fun clear() {
        // Ending before removing listeners lets a running toast hide itself and report through
        // endCallBack.
        animatorSet.end()
        animatorSet.removeAllListeners()
        marqueeLayout.reserverAnimation()
    }
}
