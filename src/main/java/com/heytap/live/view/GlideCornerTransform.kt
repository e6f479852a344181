/*
 * Center-crops the source bitmap to the aspect ratio of the requested output and draws it with
 * rounded corners, where chosen corners can be left square. transform works out the crop size
 * first. It then takes an ARGB_8888 bitmap of that size from Glide's pool and shifts a clamped
 * BitmapShader so the crop is centered. Last, it draws a round rect and paints square patches over
 * the corners flagged through setCorners. The radius is fixed when the object is built, while the
 * corner flags are mutable state read by transform and equals, so changing them affects later
 * transform calls.
 */
package com.heytap.live.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.util.Util

import com.heytap.live.app_instance.util.DisplayUtils2

import java.security.MessageDigest

/**
 * 圆角变换：先画整体圆角，再把 setCorners 中指定的角画成直角。
 */
class GlideCornerTransform(context: Context?, radius: Float) : Transformation<Bitmap> {
    /**
     * The context must be non-null, because `!!` throws on null. The same pool supplies the output
     * bitmap and backs the returned resource.
     */
    private val bitmapPool: BitmapPool = Glide.get(context!!).bitmapPool
    /**
     * The init block runs after this initializer, so it replaces the 0f with the pixel value
     * DisplayUtils2.dp2px gives for the constructor's radius.
     */
    private var radius = 0f
    private var cornerTopLeft = false
    private var cornerTopRight = false
    private var cornerBottomLeft = false
    private var cornerBottomRight = false
    /**
     * Each true flag keeps that corner square. Omitted arguments default to false, so every call
     * replaces all four flags.
     */
    fun setCorners(
        cornerTopLeft: Boolean = false, cornerTopRight: Boolean = false,
        cornerBottomLeft: Boolean = false, cornerBottomRight: Boolean = false
    ) {
        this.cornerTopLeft = cornerTopLeft
        this.cornerTopRight = cornerTopRight
        this.cornerBottomLeft = cornerBottomLeft
        this.cornerBottomRight = cornerBottomRight
    }

    override fun transform(
        context: Context,
        resource: Resource<Bitmap>,
        outWidth: Int,
        outHeight: Int
    ): Resource<Bitmap>  {
        val source = resource.get()
        var width: Int
        var height: Int
        // Landscape output keeps the full source width and derives the height from the output
        // ratio. If the source is too short for that, the crop uses the full source height and
        // widens it by the ratio instead. For example, output 200x100 with a 400x150 source gives
        // height 200 > 150, so the crop becomes 300x150.
        if (outWidth > outHeight) {
            var scaleFactor = outHeight.toFloat() / outWidth.toFloat()
            width = source.width
            height = (width * scaleFactor).toInt()
            if (height > source.height) {
                width = source.height
                height = source.height
                scaleFactor = outWidth.toFloat() / outHeight.toFloat()
                width = (width * scaleFactor).toInt()
            }
        } else if (outWidth < outHeight) {
            var scaleFactor = outWidth.toFloat() / outHeight.toFloat()
            width = (source.height * scaleFactor).toInt()
            if (width > source.width) {
                width = source.width
                height = source.width
                scaleFactor = outHeight.toFloat() / outWidth.toFloat()
                height = (height * scaleFactor).toInt()
            } else {
                height = source.height
            }
        } else {
            // Square output uses the shorter source side for both sides.
            width = minOf(source.width, source.height)
            height = width
        }
        // Scales the radius by crop height over output height, so a crop taller than the output
        // gets a proportionally larger radius. For example, radius 20 with crop height 300 and
        // outHeight 150 gives 40.
        val adjRadius = radius * height/outHeight
        // Reuses a pooled bitmap of the crop size and creates one only when the pool yields null.
        var result: Bitmap? = bitmapPool[width, height, Bitmap.Config.ARGB_8888]
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        }
        val canvas = Canvas(result!!)
        val paint =
            Paint()
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // Half the trimmed amount on each axis. Translating the shader by the negative of it
        // centers the crop, so a 300x400 source cropped to 200x400 shifts left by 50.
        val dx = (source.width - width) / 2
        val dy = (source.height - height) / 2
        if (dx != 0 || dy != 0) {
            val matrix = Matrix()
            matrix.setTranslate((-dx).toFloat(), (-dy).toFloat())
            paint.shader.setLocalMatrix(matrix)
        }
        paint.isAntiAlias = true
        val screenWidth = canvas.width.toFloat()
        val screenHeight = canvas.height.toFloat()

        // 这里是自定义圆角的玄机，其实也很简单：
        // 先画一个正常的圆角，如果某个角是非圆角，那么在最后把那个角画成矩形覆盖在上面就好了。
        val rectF = RectF(0f, 0f, screenWidth, screenHeight)
        // The corner patches below use the same shader paint, so they fill with image pixels
        // rather than a flat color, which makes those corners square.
        canvas.drawRoundRect(rectF, adjRadius, adjRadius, paint)
        if (cornerTopLeft) {
            canvas.drawRect(0f, 0f, adjRadius, adjRadius, paint)
        }
        if (cornerTopRight) {
            canvas.drawRect(screenWidth - adjRadius, 0f, screenWidth, adjRadius, paint)
        }
        if (cornerBottomLeft) {
            canvas.drawRect(0f, screenHeight - adjRadius, adjRadius, screenHeight, paint)
        }
        if (cornerBottomRight) {
            canvas.drawRect(
                screenWidth - adjRadius,
                screenHeight - adjRadius,
                screenWidth,
                screenHeight,
                paint
            )
        }
        return BitmapResource.obtain(result, bitmapPool)!!
    }

    val id: String
        get() = javaClass.name

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {}
    /**
     * Hashes only the class name and radius. Instances that differ in corners or pool share a hash
     * but compare unequal, which still agrees with equals.
     */
    override fun hashCode(): Int {
        return Util.hashCode(id.hashCode(), Util.hashCode(radius))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as GlideCornerTransform
        if (bitmapPool != other.bitmapPool) return false
        if (radius != other.radius) return false
        if (cornerTopLeft != other.cornerTopLeft) return false
        if (cornerTopRight != other.cornerTopRight) return false
        if (cornerBottomLeft != other.cornerBottomLeft) return false
        if (cornerBottomRight != other.cornerBottomRight) return false
        return true
    }


    init {
        this.radius = DisplayUtils2.dp2px(context, radius).toFloat()
    }
}
