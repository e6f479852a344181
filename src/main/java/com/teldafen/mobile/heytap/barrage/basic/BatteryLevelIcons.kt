/*
 * Builds battery-level images for levels 1 to 99 out of digit bitmaps. getDrawable returns a
 * Drawable that decodes, on each draw, a background picked from tensResIds by the tens digit and
 * one or two digits from digitResIds. It scales the digit slots from a 318x132 design size to its
 * bounds. createLevelBitmap uses getDigitDrawableId to place one or two digit bitmaps on a new
 * bitmap. getBackgroundResId picks a background resource by level band. The two resource-id arrays
 * are shared by every drawable this object creates.
 */
package com.teldafen.mobile.heytap.barrage.basic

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
import com.teldafen.mobile.heytap.R
import com.yy.mobile.util.log.MLog

object BatteryLevelIcons {
    /**
     * Indexed by a single digit 0..9; draw reads both level / 10 and level % 10 from it.
     */
    val digitResIds = IntArray(10)
    /**
     * Indexed by the tens digit only, so for level 7 the entry at index 0 is the background.
     */
    val tensResIds = IntArray(10)

    fun getDrawable(context: Context, level: Int): Drawable? {
        var level = level
        // Levels of 100 and up are logged and shown as 99, so the image never needs a third digit.
        if (level >= 100) {
            MLog.info("getDrawable", "level = $level")
            level = 99
        }
        // Zero and negative levels give no drawable.
        if (level <= 0 || level > 99) {
            return null
        }
        val batteryDrawable: Drawable = object : Drawable() {
            val paint: Paint
            var numberRectF1: RectF
            var numberRectF2: RectF
            // These start at the 318x132 design size. setBounds replaces them with the bound size,
            // which getIntrinsicWidth and getIntrinsicHeight then report.
            var width = 318
            var height = 132
            override fun draw(canvas: Canvas?) {
                // Each draw decodes its bitmaps afresh. The background is stretched to width x
                // height starting at the canvas origin.
                val bitmap = context.resources.openRawResource(tensResIds[level / 10]).use { BitmapFactory.decodeStream(it) }
                val rectF = Rect(0, 0, width, height)
                canvas?.drawBitmap(bitmap, null, rectF, paint)
                // Single-digit levels leave the tens slot empty; for level 47 the tens slot shows
                // digit 4 and the units slot shows digit 7.
                if (level >= 10) {
                    val decadeBitmap = context.resources.openRawResource(digitResIds[level / 10]).use { BitmapFactory.decodeStream(it) }
                    canvas?.drawBitmap(decadeBitmap, null, numberRectF1, paint)
                }
                val unitBitmap = context.resources.openRawResource(digitResIds[level % 10]).use { BitmapFactory.decodeStream(it) }
                canvas?.drawBitmap(unitBitmap, null, numberRectF2, paint)
            }

            override fun setAlpha(alpha: Int) {
                paint.alpha = alpha
            }

            override fun setColorFilter(colorFilter: ColorFilter?) {}
            override fun getOpacity(): Int {
                return PixelFormat.TRANSPARENT
            }

            override fun getIntrinsicWidth(): Int {
                return width
            }

            override fun getIntrinsicHeight(): Int {
                return height
            }

            override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
                super.setBounds(left, top, right, bottom)
                width = right - left
                height = bottom - top
                // 按设计尺寸 318x132 缩放数字区域
                numberRectF1.set(173f, 26.25f, 207.5f, 105.75f)
                numberRectF2.set(222.5f, 26.25f, 258f, 105.75f)
                // The rects were just reset to design values, so repeated setBounds calls do not
                // compound the scaling. Each edge is scaled by bound size over design size; with
                // bounds 159x66 the tens slot becomes 86.5, 13.125, 103.75, 52.875.
                numberRectF1!!.left *= width / 318f
                numberRectF1!!.right *= width / 318f
                numberRectF1!!.top *= height / 132f
                numberRectF1!!.bottom *= height / 132f
                numberRectF2!!.left *= width / 318f
                numberRectF2!!.right *= width / 318f
                numberRectF2!!.top *= height / 132f
                numberRectF2!!.bottom *= height / 132f
            }

            init {
                paint = Paint()
                paint.isAntiAlias = true
                paint.isFilterBitmap = true
                // These design-space slots are used as they are until setBounds rescales them.
                numberRectF1 = RectF(173f, 26.25f, 207.5f, 105.75f)
                numberRectF2 = RectF(222.5f, 26.25f, 258f, 105.75f)
            }
        }
        return batteryDrawable
    }

    /**
     * Maps 0..9 to its digit resource; any other value gives null.
     */
    fun getDigitDrawableId(digit: Int): Int? {
        return when (digit) {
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
     * 生成弹幕bitmap数据
     *
     * @param level   等级
     */
    fun createLevelBitmap(context: Context, level: Int, type: Int): Bitmap? {
        // Levels outside 1..99 give null; unlike getDrawable, 100 and above are not clamped.
        if (level <= 0 || level > 99) {
            return null
        }
        val paint = Paint()
        val ids = ArrayList<Int>()
        // The tens digit is added first so ids holds digits left to right. The units lookup always
        // succeeds for 0..9, so ids is never empty when ids[0] is read.
        if (level >= 10) {
            val drawableId = getDigitDrawableId(level / 10)
            if (drawableId != null) {
                ids.add(drawableId)
            }
        }
        val drawableId = getDigitDrawableId(level % 10)
        if (drawableId != null) {
            ids.add(drawableId)
        }
        // The first digit's size sets the cell size, and the canvas is two cells wide whatever the
        // digit count.
        val source = context.resources.openRawResource(ids[0]).use { BitmapFactory.decodeStream(it) }
        val width = source.width
        val height = source.height
        val bitmap = Bitmap.createBitmap(width * 2, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        if (ids.size == 2) {
            val rect1 = Rect()
            rect1.set(0, 0, width, height)
            val bitmap1 = context.resources.openRawResource(ids[0]).use { BitmapFactory.decodeStream(it) }
            canvas.drawBitmap(bitmap1, null, rect1, paint)
            val rect2 = Rect()
            rect2.set(width, 0, width * 2, height)
            val bitmap2 = context.resources.openRawResource(ids[1]).use { BitmapFactory.decodeStream(it) }
            canvas.drawBitmap(bitmap2, null, rect2, paint)
        } else {
            val rect = Rect()
            // A lone digit is centred: with 40-pixel cells, the 80-pixel canvas gets the digit at
            // 20..60.
            rect.set(width / 2, 0, width * 3 / 2, height)
            val bitmap1 = context.resources.openRawResource(ids[0]).use { BitmapFactory.decodeStream(it) }
            canvas.drawBitmap(bitmap1, null, rect, paint)
        }
        return bitmap
    }

    /**
     * Bands are 40 and up, then 20 to 39 (both use op_bg_level_30), then 10 to 19
     * (op_bg_level_20), then everything below 10, including zero and negatives.
     */
    fun getBackgroundResId(level: Int): Int {
        return if (level >= 40) {
            R.drawable.op_bg_level_40
        } else if (level >= 30) {
            R.drawable.op_bg_level_30
        } else if (level >= 20) {
            R.drawable.op_bg_level_30
        } else if (level >= 10) {
            R.drawable.op_bg_level_20
        } else {
            R.drawable.op_bg_leve_l0
        }
    }
}
