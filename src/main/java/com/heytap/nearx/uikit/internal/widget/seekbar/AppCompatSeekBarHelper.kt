/*
 * Keeps a tick-mark drawable and its tint for a SeekBar. Every setter reapplies the tint and the
 * bar's drawable state, later state changes come in through drawableStateChanged, and
 * drawTickMarks paints the marks on the given canvas.
 */
package com.heytap.nearx.uikit.internal.widget.seekbar

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.widget.SeekBar
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Draws a tick mark at every step of a seek bar's track, tinted and kept in the bar's drawable
 * state, for the bars that cannot use the platform's tick marks.
 */
class AppCompatSeekBarHelper(private val view: SeekBar) {

    private var tickMark: Drawable? = null
    private var tickMarkTintList: ColorStateList? = null
    private var tickMarkTintMode: PorterDuff.Mode? = null

    fun setTickMark(drawable: Drawable?) {
        // Detach the old mark first so it can no longer invalidate the bar.
        tickMark?.callback = null
        // Mutated and wrapped so that tinting it does not change other users of the same resource.
        tickMark = drawable?.let { DrawableCompat.wrap(it.mutate()) }
        tickMark?.let {
            it.callback = view
            DrawableCompat.setLayoutDirection(it, view.layoutDirection)
            if (it.isStateful) {
                it.state = view.drawableState
            }
        }
        applyTickMarkTint()
        view.invalidate()
    }

    fun setTickMarkTintList(tint: ColorStateList?) {
        tickMarkTintList = tint
        applyTickMarkTint()
    }

    fun setTickMarkTintMode(tintMode: PorterDuff.Mode?) {
        tickMarkTintMode = tintMode
        applyTickMarkTint()
    }

    private fun applyTickMarkTint() {
        val drawable = tickMark ?: return
        // A null tint or mode leaves the drawable's current one in place.
        tickMarkTintList?.let { DrawableCompat.setTintList(drawable, it) }
        tickMarkTintMode?.let { DrawableCompat.setTintMode(drawable, it) }
        if (drawable.isStateful) {
            drawable.state = view.drawableState
        }
    }

    fun drawableStateChanged() {
        val drawable = tickMark ?: return
        // setState returns true only when the drawable's look changed, so the bar is redrawn only
        // then.
        if (drawable.isStateful && drawable.setState(view.drawableState)) {
            view.invalidateDrawable(drawable)
        }
    }

    fun jumpDrawablesToCurrentState() {
        tickMark?.jumpToCurrentState()
    }

    /** One mark per step from 0 to max, spread evenly over the track between the paddings. */
    fun drawTickMarks(canvas: Canvas) {
        val drawable = tickMark ?: return
        val count = view.max
        if (count <= 1) {
            return
        }
        val w = drawable.intrinsicWidth
        val h = drawable.intrinsicHeight
        // A negative intrinsic size means the drawable has none, which gives a 2×2 px mark. The
        // bounds are centred on the origin, so each translate puts a mark's centre on its point.
        val halfW = if (w >= 0) w / 2 else 1
        val halfH = if (h >= 0) h / 2 else 1
        drawable.setBounds(-halfW, -halfH, halfW, halfH)
        val spacing = (view.width - view.paddingLeft - view.paddingRight) / count.toFloat()
        val saveCount = canvas.save()
        canvas.translate(view.paddingLeft.toFloat(), view.height / 2f)
        // The range is inclusive: max 4 on a 400 px track gives a spacing of 100 and five marks,
        // at 0, 100, 200, 300 and 400 px from the left padding.
        for (i in 0..count) {
            drawable.draw(canvas)
            canvas.translate(spacing, 0f)
        }
        canvas.restoreToCount(saveCount)
    }
}
