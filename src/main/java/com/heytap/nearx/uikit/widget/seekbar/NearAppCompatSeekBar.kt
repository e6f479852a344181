/*
 * A seek bar that keeps AppCompatSeekBar's behavior and hands tick-mark drawing, drawable-state
 * updates and tick-mark setters to one AppCompatSeekBarHelper. Each override runs the superclass
 * first, then the helper.
 */
package com.heytap.nearx.uikit.widget.seekbar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatSeekBar

import com.heytap.nearx.uikit.internal.widget.seekbar.AppCompatSeekBarHelper

import kotlin.jvm.JvmOverloads

open class NearAppCompatSeekBar @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null,
            defStyleAttr: Int = android.R.attr.seekBarStyle)
    : AppCompatSeekBar(context, attrs, defStyleAttr) {

    // Built with this view at construction; every override and setter below uses this one
    // instance.
    private val mAppCompatSeekBarHelper = AppCompatSeekBarHelper(this)

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Runs after super.onDraw, so the helper draws over what the base class painted.
        mAppCompatSeekBarHelper.drawTickMarks(canvas)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // The base update runs first, so the helper sees the view's new drawable state.
        mAppCompatSeekBarHelper.drawableStateChanged()
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        mAppCompatSeekBarHelper.jumpDrawablesToCurrentState()
    }

    // These setters only forward to the helper and keep no state here.
    fun setTickMarkCompat(drawable: Drawable) {
        mAppCompatSeekBarHelper.setTickMark(drawable)
    }

    fun setTickMarkTintListCompat(tint: ColorStateList) {
        mAppCompatSeekBarHelper.setTickMarkTintList(tint)
    }

    fun setTickMarkTintModeCompat(tintMode: PorterDuff.Mode) {
        mAppCompatSeekBarHelper.setTickMarkTintMode(tintMode)
    }
}
