/*
 * Builds level badge graphics out of digit and background images that are read as raw resources.
 * getDrawable returns a Drawable that decodes its background and digits on every draw and scales
 * fixed digit slots from a 318 by 132 layout to its bounds. getUpgradeLevelBitmap uses
 * getLevelDrawable, which maps one digit to its image, to lay one or two digits side by side in a
 * new bitmap. getLevelBackgroundIcon picks a background resource by level thresholds. Only levels
 * 1 to 99 produce a drawable or bitmap, after getDrawable lowers 100 and above to 99.
 */
package com.teldafen.mobile.heytap.barrage.basic

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import com.teldafen.mobile.heytap.R
import com.yy.mobile.util.log.MLog

@SuppressLint("NewApi")
object LevelIconHelper {

    /**
     * Digit image resource IDs indexed by digit value 0 to 9, used for both the tens and units
     * digit in getDrawable.
     */
    val levelNumberList = IntArray(10)

    /**
     * Background image resource IDs indexed by the tens digit, so a level of 1 to 99 reads index 0
     * to 9.
     */
    val levelbgList = IntArray(10)

    /**
     * Builds a level badge from a background image and digit images; levels of 100 and above are shown as 99.
     */
    @SuppressLint("NewApi")
    fun getDrawable(context: Context, level: Int): Drawable? {

        // Shadows the parameter so everything below, including the drawable's draw, sees the
        // clamped value; for example 150 becomes 99.
        val level: Int = if (level >= 100) {
            MLog.info("getDrawable", "level = $level")
            99
        } else {
            level
        }
        // Zero and negative levels fall through to null, so callers must handle a missing badge.
        return if (level > 0 && level <= 99) {
            object : Drawable() {
                val paint: Paint = Paint()
                /**
                 * Digit slots in the 318 by 132 design space; setBounds rescales them to the real
                 * bounds.
                 */
                var numberRectF1 = RectF(173f, 26.25f, 207.5f, 105.75f)
                var numberRectF2 = RectF(222.5f, 26.25f, 258f, 105.75f)
                /**
                 * The design size serves as the intrinsic size until setBounds replaces both with
                 * the bounds' size.
                 */
                var width = 318
                var height = 132

                init {
                    paint.isAntiAlias = true //抗锯齿
                    paint.isFilterBitmap = true //指示是否位图过滤
                }

                override fun getIntrinsicWidth(): Int {
                    return width
                }

                override fun getIntrinsicHeight(): Int {
                    return height
                }

                @TargetApi(Build.VERSION_CODES.M)
                override fun draw(canvas: Canvas) {

                    // Each draw reopens and decodes the background, and use closes the stream even
                    // if decoding throws; the image is stretched to the full width and height from
                    // the canvas origin.
                    val bitmapBg = context.resources.openRawResource(levelbgList[level / 10]).use { BitmapFactory.decodeStream(it) }
                    val dstRectF = Rect(0, 0, width, height)
                    canvas.drawBitmap(bitmapBg, null, dstRectF, paint)
                    // A tens digit is drawn only for two-digit levels, so level 7 leaves the left
                    // slot empty and shows only the units digit.
                    if (level >= 10) {
                        val bitmapNumber1 = context.resources.openRawResource(levelNumberList[level / 10]).use { BitmapFactory.decodeStream(it) }
                        canvas.drawBitmap(bitmapNumber1, null, numberRectF1, paint)
                    }
                    // The units digit is always drawn; level 45 takes levelNumberList[5] here and
                    // levelNumberList[4] above.
                    val bitmapNumber2 = context.resources.openRawResource(levelNumberList[level % 10]).use { BitmapFactory.decodeStream(it) }
                    canvas.drawBitmap(bitmapNumber2, null, numberRectF2, paint)
                }

                override fun setAlpha(alpha: Int) {
                    paint.alpha = alpha
                }

                override fun setColorFilter(colorFilter: ColorFilter?) {
                }

                override fun getOpacity(): Int {
                    return PixelFormat.TRANSLUCENT
                }

                override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
                    super.setBounds(left, top, right, bottom)
                    width = right - left
                    height = bottom - top
                    // Resetting to design coordinates first keeps repeated setBounds calls from
                    // compounding the scaling.
                    numberRectF1.set(173f, 26.25f, 207.5f, 105.75f)
                    numberRectF2.set(222.5f, 26.25f, 258f, 105.75f)
                    // Each edge is scaled by its axis ratio; with bounds 159 by 66 the ratio is
                    // 0.5, so the first slot becomes 86.5, 13.125, 103.75, 52.875.
                    numberRectF1.left = numberRectF1.left * (width.toFloat() / 318f)
                    numberRectF1.right = numberRectF1.right * (width.toFloat() / 318f)
                    numberRectF1.top = numberRectF1.top * (height.toFloat() / 132f)
                    numberRectF1.bottom = numberRectF1.bottom * (height.toFloat() / 132f)

                    numberRectF2.left = numberRectF2.left * (width.toFloat() / 318f)
                    numberRectF2.right = numberRectF2.right * (width.toFloat() / 318f)
                    numberRectF2.top = numberRectF2.top * (height.toFloat() / 132f)
                    numberRectF2.bottom = numberRectF2.bottom * (height.toFloat() / 132f)
                }

            }
        } else {
            null
        }
    }

    /**
     * Maps one digit 0 to 9 to its image resource; any other value gives null.
     */
    fun getLevelDrawable(level: Int): Int? {
        return when (level) {
            0 -> R.drawable.vivo_level_0
            1 -> R.drawable.vivo_level_1
            2 -> R.drawable.vivo_level_2
            3 -> R.drawable.vivo_level_3
            4 -> R.drawable.vivo_level_4
            5 -> R.drawable.vivo_level_5
            6 -> R.drawable.vivo_level_6
            7 -> R.drawable.vivo_level_7
            8 -> R.drawable.vivo_level_8
            9 -> R.drawable.vivo_level_9
            else -> null
        }
    }

    /**
     * Draws the digit images of [level] into a bitmap twice as wide as one digit;
     * a single digit is drawn centered.
     */
    fun getUpgradeLevelBitmap(
        context: Context,
        level: Int,
        color: Int,
    ): Bitmap? {
        // Levels outside 1 to 99 skip all drawing and return null.
        if (level > 0 && level <= 99) {
            val paint = Paint()
            val rawIds = mutableListOf<Int>()
            // rawIds ends up with the tens then units image for two-digit levels, or just the
            // units image otherwise; for example 35 gives the images for 3 and 5.
            if (level >= 10) {
                getLevelDrawable(level / 10)?.apply{
                    rawIds.add(this)
                }
            }
            getLevelDrawable(level % 10)?.apply{
                rawIds.add(this)
            }
            // The first digit image is decoded only to measure it; every digit is later drawn
            // scaled into a cell of this width and height.
            val tempBitmap = context.resources.openRawResource(rawIds[0]).use { BitmapFactory.decodeStream(it) }
            val width = tempBitmap.width
            val height = tempBitmap.height

            // The canvas is always two cells wide, so one- and two-digit results have the same
            // size.
            val bitmap = Bitmap.createBitmap(width * 2, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Two digits fill the left and right cells in order.
            if (rawIds.size == 2){
                var srcRect = Rect()
                srcRect.set(0, 0, width, height)
                val srcBitmap1 = context.resources.openRawResource(rawIds[0]).use { BitmapFactory.decodeStream(it) }
                canvas.drawBitmap(srcBitmap1, null, srcRect, paint)

                val srcRect1 = Rect()
                srcRect1.set(width, 0, width*2, height)
                val srcBitmap2 = context.resources.openRawResource(rawIds[1]).use { BitmapFactory.decodeStream(it) }
                canvas.drawBitmap(srcBitmap2, null, srcRect1, paint)
            }else{
                var srcRect = Rect()
                // A single digit is centered by starting half a cell in; with 40 pixel digits the
                // bitmap is 80 wide and the digit spans 20 to 60.
                srcRect.set(width/2, 0, width*3/2, height)
                val srcBitmap1 = context.resources.openRawResource(rawIds[0]).use { BitmapFactory.decodeStream(it) }
                canvas.drawBitmap(srcBitmap1, null, srcRect, paint)
            }
            return bitmap

        }
        return null

    }

    /**
     * Thresholds are checked from highest down and the first match wins; for example 45 returns
     * the 40 background, and anything under 10, including zero and negatives, reaches the last
     * return.
     */
    fun getLevelBackgroundIcon(level: Int): Int {
        if (level >= 40) {
            return R.drawable.op_bg_level_40
        } else if (level >= 30) {
            return R.drawable.op_bg_level_30
        } else if (level >= 20) {
            return R.drawable.op_bg_level_30
        } else if (level >= 10) {
            return R.drawable.op_bg_level_20
        }
        return R.drawable.op_bg_leve_l0
    }
}
