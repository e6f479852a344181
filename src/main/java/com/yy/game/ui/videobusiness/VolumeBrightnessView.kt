/*
 * Turns vertical drags into brightness or volume changes while enabled and shows the level in a
 * tip view. onTouchEvent records the down point and starts adjusting once a move is mostly
 * vertical and beyond touch slop. It then passes the travel since the down point, as a share of
 * the view's height, to adjust(). adjust() picks the lazily created adjuster by the down point's
 * half, and showTip() attaches one reused TextView to the container. hideTip() detaches it on up,
 * cancel, disable or a container change.
 */
package com.yy.game.ui.videobusiness

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.yy.mobile.ui.touch.TouchAdjustments
import kotlin.math.abs

/**
 * While enabled (landscape), a vertical drag on the left half changes the window brightness and
 * on the right half the music volume, by the dragged share of the view's height; the level shows
 * as a percentage in the tip container while the finger is down. Disabled, it lets every touch
 * through.
 */
class VolumeBrightnessView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var enable = false
    private var tipContainer: ViewGroup? = null
    private var tipView: TextView? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    /**
     * Cleared on down, up and cancel and set by the first qualifying move; once set, later moves
     * keep adjusting even if they turn sideways.
     */
    private var adjusting = false
    private var brightnessAdjuster: TouchAdjustments.BrightnessAdjuster? = null
    private var volumeAdjuster: TouchAdjustments.VolumeAdjuster? = null

    fun setEnable(enable: Boolean) {
        this.enable = enable
        if (!enable) hideTip()
    }

    fun setTipContainer(container: View?) {
        hideTip()
        tipContainer = container as? ViewGroup
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false on the down leaves the gesture to views below, which then get its later
        // events; returning true claims the whole gesture.
        if (!enable) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                adjusting = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger is above the down point, since y grows downward; e.g.
                // down at 800 and now at 550 on a view 1000 pixels high gives 250 and a range of
                // 0.25.
                val dy = downY - event.y
                if (!adjusting && abs(dy) > touchSlop && abs(dy) > abs(event.x - downX)) {
                    adjusting = true
                }
                // The height check avoids dividing by zero before layout.
                if (adjusting && height > 0) {
                    adjust(dy / height)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                adjusting = false
                hideTip()
            }
        }
        return true
    }

    private fun adjust(range: Float) {
        val level: Float
        val label: String
        // The half is chosen from the down point, so a drag that crosses the middle keeps
        // adjusting the same setting.
        if (downX < width / 2f) {
            // Brightness needs an Activity; with any other context nothing changes and no tip is
            // shown.
            val activity = context as? Activity ?: return
            val adjuster = brightnessAdjuster ?: TouchAdjustments.BrightnessAdjuster(activity).also { brightnessAdjuster = it }
            level = adjuster.changeBrightness(downY, range)
            label = "亮度"
        } else {
            val adjuster = volumeAdjuster ?: TouchAdjustments.VolumeAdjuster(context).also { volumeAdjuster = it }
            level = adjuster.changeVolume(downY, range)
            label = "音量"
        }
        // The level is scaled to a percentage and truncated, e.g. 0.456 shows as 45%.
        showTip(label + " " + (level * 100).toInt() + "%")
    }

    private fun showTip(text: String) {
        val container = tipContainer ?: return
        val tip = tipView ?: TextView(context).apply {
            gravity = Gravity.CENTER
            setTextColor(0xFFFFFFFF.toInt())
            setBackgroundColor(0x99000000.toInt())
            setPadding(24, 12, 24, 12)
        }.also { tipView = it }
        // The tip is added only when detached, so repeated moves reuse the one view in place,
        // centred by these layout params.
        if (tip.parent == null) {
            container.addView(tip, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        tip.text = text
    }

    private fun hideTip() {
        // The view is detached but kept, so the next showTip() reattaches the same instance.
        tipView?.let { (it.parent as? ViewGroup)?.removeView(it) }
    }
}
