/*
 * A Glide transformation that crops a bitmap to a centred square, draws it as a circle and strokes
 * a border of the given width and colour inside the edge. The constructor converts the width from
 * dp to pixels by the system density and builds the border paint.
 */
package com.heytap.live.view

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import kotlin.math.min

class CircleBorderTransformation(borderWidth: Float,
                                         borderColor: Int) :
    BitmapTransformation() {
    private var borderPaint: Paint? = null
    private var borderWidth: Float

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return createCircleBitmap(pool, toTransform)!!
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {}

    private fun createCircleBitmap(pool: BitmapPool, bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) {
            return null
        }
        // Example: a 200x300 bitmap with a 4 px border gives size 198, cropped from offset (1,
        // 51).
        val size = (min(bitmap.getWidth(), bitmap.getHeight()) - borderWidth / 2).toInt()
        val squareBitmap = Bitmap.createBitmap(
            bitmap, (bitmap.getWidth() - size) / 2,
            (bitmap.getHeight() - size) / 2, size, size
        )
        // Reuses a pooled bitmap of the same size and config when one is available.
        var result = pool[size, size, Bitmap.Config.ARGB_8888]
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        }
        val canvas = Canvas(result)
        val paint = Paint()
        paint.setShader(
            BitmapShader(
                squareBitmap, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP
            )
        )
        paint.isAntiAlias = true
        val r = size / 2f
        canvas.drawCircle(r, r, r, paint) //画出圆形
        if (borderPaint != null) { //绘制边框
            // A stroke is centred on its path, so shrinking the radius by half the width keeps the
            // whole border inside the bitmap.
            val borderRadius = r - borderWidth / 2
            canvas.drawCircle(r, r, borderRadius, borderPaint!!)
        }
        return result
    }

    init {
        this.borderWidth = borderWidth * Resources.getSystem().getDisplayMetrics().density
        borderPaint = Paint().apply {
            isDither = true
            isAntiAlias = true
            color = borderColor
            style = Paint.Style.STROKE
            strokeWidth = this@CircleBorderTransformation.borderWidth
        }
    }
}
