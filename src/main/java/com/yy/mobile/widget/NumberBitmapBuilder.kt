/*
 * Renders an integer as a bitmap by drawing one digit image per decimal digit, side by side and
 * centred horizontally. numberBitmap formats the number, splits it into digits and computes the
 * left offset from Size2. It then draws each digit's decoded drawable, scaled into its own cell.
 * numberList and startX are overwritten on every call.
 */
package com.yy.mobile.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.yy.mobile.R

class NumberBitmapBuilder {
    private val TAG = "HeyTapNumberViewBitmap"
    private var numberList: MutableList<Int> = ArrayList()
    private val bmgPaint: Paint = Paint()
    private var startX = 0f

    init {
        bmgPaint.isAntiAlias = true
        bmgPaint.isFilterBitmap = true
    }

    fun numberBitmap(
        context: Context,
        numWH: Size2,
        number: Int
    ): Bitmap {
        // Float sizes are truncated to Int, so a w of 99.9 gives a 99-pixel-wide bitmap.
        var numBitmap = Bitmap.createBitmap(
            numWH.w.toInt(),
            numWH.h.toInt(),
            Bitmap.Config.ARGB_4444
        )
        // 转换成字符串
        val s = String.format("%d", number)
        // Each character becomes its digit value, so 123 gives [1, 2, 3]; a leading minus sign
        // gives -1.
        numberList = s.map { Character.getNumericValue(it) }.toMutableList()
        // 计算出起始位置
        val size = numberList.size
        val totalWidth = numWH.cellW * size
        // With w = 100, cellW = 20 and three digits, totalWidth is 60 and startX is 20; more
        // digits than fit make startX negative, and the outer digits are clipped.
        startX = (numWH.w - totalWidth) / 2
        val canvas = Canvas(numBitmap)
        for (index in 0 until size) {
            // A null source rect draws the whole decoded image, stretched into a cell cellW wide
            // and h tall.
            canvas.drawBitmap(
                getNumberResBmp(context, numberList[index]),
                null,
                RectF(
                    startX + numWH.cellW * index, 0f, startX + numWH.cellW * (index + 1),
                    numWH.h
                ),
                bmgPaint
            )
        }
        return numBitmap
    }

    private fun getNumberResBmp(context: Context, number: Int): Bitmap {
        var bmp: Bitmap
        when (number) {
            0 -> {
                bmp = BitmapFactory.decodeResource(context.resources, R.drawable.op_medal_num_0)
            }
            1 -> {
                bmp = BitmapFactory.decodeResource(context.resources, R.drawable.op_medal_num_1)
            }
            2 -> {
                bmp = BitmapFactory.decodeResource(context.resources, R.drawable.op_medal_num_2)
            }
            3 -> {
                bmp = BitmapFactory.decodeResource(context.resources, R.drawable.op_medal_num_3)
            }
            4 -> {
                bmp = BitmapFactory.decodeResource(context.resources, R.drawable.op_medal_num_4)
            }
            5 -> {
                bmp = BitmapFactory.decodeResource(context.resources, R.drawable.op_medal_num_5)
            }
            6 -> {
                bmp = BitmapFactory.decodeResource(context.resources, R.drawable.op_medal_num_6)
            }
            7 -> {
                bmp = BitmapFactory.decodeResource(context.resources, R.drawable.op_medal_num_7)
            }
            8 -> {
                bmp = BitmapFactory.decodeResource(context.resources, R.drawable.op_medal_num_8)
            }
            9 -> {
                bmp = BitmapFactory.decodeResource(context.resources, R.drawable.op_medal_num_9)
            }
            else -> {
                bmp = BitmapFactory.decodeResource(context.resources, R.drawable.op_medal_num_1)
            }
        }
        return bmp
    }

    /**
     * w and h size the whole bitmap; cellW is the width given to each digit.
     */
    class Size2 (val w: Float, val h: Float, val cellW: Float) {}
}
