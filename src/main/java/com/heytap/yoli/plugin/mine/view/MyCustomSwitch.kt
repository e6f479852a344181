/*
 * Draws a two-image toggle: a track and a thumb that slides across it. A click flips the internal
 * on/off value and tells the SwitchListener, but it does not move the thumb. Visuals change only
 * when openState/closeState set a position at once, or openSwitchAnimator/closeSwitchAnimatou
 * slide the thumb and swap the track image. setOnClickSwitch must be called before the first
 * click.
 */
package com.heytap.yoli.plugin.mine.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.heytap.yoli.plugin.mine.R

/**
 *@Description: 自定义开关
 */
class MyCustomSwitch(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs), View.OnClickListener {

    private var lastClickTime: Long = 0
    /**
     * Logical state: 0 means off, rightMax means on.
     */
    private var leftValue: Int = 0
    /**
     * Thumb travel in pixels, equal to track bitmap width minus thumb bitmap width; for example
     * 120 − 60 = 60.
     */
    private var rightMax = 0

    private val ivTrack: ImageView //轨道
    private val ivThumb: ImageView //滑块

    init {
        val backroundBitmap = BitmapFactory.decodeResource(resources, R.drawable.mine_tab_color_switch_bg_off_normal_night)
        val slideBitmap = BitmapFactory.decodeResource(resources, R.drawable.mine_tab_switch_check_box_forground)
        val view = LayoutInflater.from(context).inflate(R.layout.mine_tab_layout_switch, this, true)
        ivTrack = view.findViewById(R.id.iv_track)
        ivThumb = view.findViewById(R.id.iv_thumb)
        rightMax = backroundBitmap.width - slideBitmap.width
        setOnClickListener(this@MyCustomSwitch)
    }

    /**
     * Only flips state and calls the listener; the caller decides whether to animate.
     */
    override fun onClick(view: View) {
        if (isFastDoubleClick()) {
            //频繁点击
            return
        }
        if (leftValue == 0) {
            //需要打开
            leftValue = rightMax
            // The listener is lateinit, so a click before setOnClickSwitch throws
            // UninitializedPropertyAccessException.
            listener.openSwitch()
        } else {
            //需要关闭
            leftValue = 0
            listener.closeSwitch()
        }
    }

    private fun isFastDoubleClick(): Boolean {
        val time = System.currentTimeMillis()
        // Uses a 500 ms window measured from the last accepted click. Clicks at 1000 and 1300 ms
        // reject the second one, but a click at 1600 ms passes, because rejected clicks leave
        // lastClickTime unchanged.
        return if (time - lastClickTime > 500) {
            lastClickTime = time
            false
        } else {
            true
        }
    }

    /**
     * 打开 - 初始化
     */
    fun openState() {
        leftValue = rightMax
        // The resting on position uses left padding rather than translation, so the animators
        // clear this padding before they animate.
        ivThumb.setPadding(rightMax, 0, 0, 0)
        ivThumb.translationX = 0f
        ivTrack.setImageResource(R.drawable.mine_tab_color_switch_bg_on_normal_night)
    }

    /**
     * 关闭 - 初始化
     */
    fun closeState() {
        leftValue = 0
        ivThumb.setPadding(0, 0, 0, 0)
        ivThumb.translationX = 0f
        ivTrack.setImageResource(R.drawable.mine_tab_color_switch_bg_off_normal_night)
    }

    /**
     * 打开动画
     */
    fun openSwitchAnimator() {
        // Padding is cleared first because the animation measures translationX from the left edge.
        ivThumb.setPadding(0, 0, 0, 0)
        val animator = ObjectAnimator.ofFloat(ivThumb, "translationX", 0f, rightMax.toFloat())
        animator.duration = 200L
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The track turns to the on image only after the slide finishes, not when it
                // starts.
                ivTrack.setImageResource(R.drawable.mine_tab_color_switch_bg_on_normal_night)
            }
        })
        animator.start()
    }

    /**
     * 关闭动画
     */
    fun closeSwitchAnimatou() {
        ivThumb.setPadding(0, 0, 0, 0)
        val animator = ObjectAnimator.ofFloat(ivThumb, "translationX", rightMax.toFloat(), 0f)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                ivTrack.setImageResource(R.drawable.mine_tab_color_switch_bg_off_normal_night)
            }
        })
        animator.duration = 200L
        animator.start()
    }

    private lateinit var listener: SwitchListener

    fun setOnClickSwitch(listener: SwitchListener) {
        this.listener = listener
    }

    interface SwitchListener {
        fun openSwitch()
        fun closeSwitch()
    }

}
