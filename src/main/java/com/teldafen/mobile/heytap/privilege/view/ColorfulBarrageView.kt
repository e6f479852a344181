/*
 * Draws a circular badge beneath the ImageView content. It shows a border ring when isSelect is
 * true, then a filled disc, and adds a translucent dark mask with a scaled lock icon when isLock
 * is true. Colors, border width and the starting lock state come from XML attributes when the view
 * is inflated, and from the companion defaults otherwise. Setting isSelect or isLock redraws at
 * once, while the color and width setters only store values for the next draw.
 */
package com.teldafen.mobile.heytap.privilege.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ImageView

import com.teldafen.mobile.heytap.R
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.DisplayUtils2

class ColorfulBarrageView : ImageView {

    /**
     * Backing value for isLock. initParams writes it directly and then assigns isLock, so the
     * setter also applies the icon.
     */
    private var lockState = false

    private val paint = Paint()

    private val marskPaint = Paint()

    var isSelect : Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    var isLock : Boolean
        get() = lockState
        set(value) {
            lockState = value

            // The icon is decoded and scaled anew on every lock, and passing 0 as the resource
            // clears it on unlock.
            if (lockState) {
                setImageBitmap(getLockIconBitmap())
            } else {
                setImageResource(0)
            }

            invalidate()
        }

    private var borderWidth = 0

    private var borderColor = Companion.DEFAULT_BORDER_COLOR

    private var fillColor = Companion.DEFAULT_FILL_COLOR

    var level = -1

    var color = "#FFFFFF"

    private var iconSize = DisplayUtils2.convertDpToPixel(16f, BasicConfig.getInstance().appContext)

    /**
     * Built without attributes, the view keeps the companion defaults and starts unlocked.
     */
    constructor(context: Context?) : super(context) {
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initParams(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : this (context, attrs) {
    }

    private fun initParams(context: Context?, attrs: AttributeSet?) {
        var typeArray : TypedArray?
        if (context != null) {
            typeArray = context.obtainStyledAttributes(attrs, R.styleable.ColorfulBarrageView)
            if (typeArray != null) {
                borderWidth = typeArray.getDimensionPixelSize(R.styleable.ColorfulBarrageView_stroke_width, Companion.DEFAULT_BORDER_WIDTH)
                borderColor = typeArray.getColor(R.styleable.CircleImageView_border_color, Companion.DEFAULT_BORDER_COLOR)
                fillColor = typeArray.getColor(R.styleable.ColorfulBarrageView_fill_color, Companion.DEFAULT_FILL_COLOR)
                lockState = typeArray.getBoolean(R.styleable.ColorfulBarrageView_lock, false)

                isLock = lockState
            }
            typeArray?.recycle()
        }
    }

    /**
     * The fill and border paints share one Paint object, so each getter resets its color just
     * before the draw call that uses it.
     */
    private fun getFillPaint() : Paint {
        paint.apply {
            isAntiAlias = true
            isFilterBitmap = true
            style = Paint.Style.FILL
            color = fillColor
        }
        return paint
    }

    private fun getBorderPaint() : Paint {
        paint.apply {
            isAntiAlias = true
            isFilterBitmap = true
            style = Paint.Style.FILL
            color = borderColor
        }
        return paint
    }

    override fun draw(canvas: Canvas?) {
        // The radius comes from half the width only. For a 100x60 view with border 10, the center
        // is (50, 30), the ring radius is 50 and the disc radius is 40.
        val viewHeight = height * 1f / 2
        val viewWidth = width * 1f / 2

        if (isSelect && canvas != null) {
            canvas.drawCircle(viewWidth, viewHeight, viewWidth, getBorderPaint())
        }

        // Drawn after the border circle, this smaller disc covers its middle and leaves a ring
        // borderWidth wide.
        canvas?.drawCircle(viewWidth, viewHeight, viewWidth - borderWidth, getFillPaint())

        if (isLock && canvas != null) {
            canvas.drawCircle(viewWidth, viewHeight, viewWidth - borderWidth, marskPaint())
        }

        // The ImageView content, such as the lock icon, is drawn last so it sits above the mask.
        super.draw(canvas)
    }

    private fun marskPaint() : Paint {
        marskPaint.apply {
            isAntiAlias = true
            isFilterBitmap = true
            style = Paint.Style.FILL
            // This ARGB color has alpha 0x66, about 40% opaque black, which dims the fill beneath
            // it.
            color = Color.parseColor("#66000000")
        }
        return marskPaint
    }

    private fun getLockIconBitmap() : Bitmap {
        val icon = BitmapFactory.decodeResource(context.resources, R.drawable.ic_lock)
        val width = icon.width
        val height = icon.height
        // Each axis is scaled separately to iconSize, so a 64x32 icon with iconSize 48 gets
        // factors 0.75 and 1.5 and ends as 48x48.
        val sacleWidth = iconSize * 1f / width
        val scaleHeight = iconSize * 1f / height
        val matrix = Matrix()
        matrix.postScale(sacleWidth, scaleHeight)
        val newBitmap = Bitmap.createBitmap(icon,0, 0, width, height, matrix, true)

        return newBitmap
    }

    fun setFillColor(color: Int) {
        fillColor = color
    }

    fun setBorderColor(color: Int) {
        borderColor = color
    }

    fun setBorderWidth(width: Int) {
        borderWidth = width
    }

    companion object {
        const val DEFAULT_BORDER_WIDTH = 10
        const val DEFAULT_BORDER_COLOR = Color.WHITE
        const val DEFAULT_FILL_COLOR = Color.BLUE
    }
}
