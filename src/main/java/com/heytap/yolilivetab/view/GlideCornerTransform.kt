/*
 * A Glide bitmap transformation that center-crops the source to the output's aspect ratio at
 * source resolution and draws the crop with rounded corners, optionally squaring single corners.
 * The constructor converts the dp radius to pixels and keeps Glide's bitmap pool. transform picks
 * the crop size, scales the radius to it, fills a pooled or new ARGB_8888 bitmap through a
 * translated BitmapShader, and then paints square patches over the flagged corners. The corner
 * flags are read on every transform, so setCorners must run before Glide uses the instance.
 */
package com.heytap.yolilivetab.view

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
import com.heytap.mid_kit.common.utils.DensityUtils
import java.security.MessageDigest

/**
 * 1.支持4个角的单独控制
 * 2.支持按输出比例的居中裁剪
 */
class GlideCornerTransform(context: Context?, radius: Float) : Transformation<Bitmap> {
    /**
     * Corner radius in pixels, set once from the dp value in init.
     */
    private var radius = 0.0f
    // 为true的角会被补成直角
    fun setCorners(roundTopLeft:Boolean = false,roundTopRight:Boolean = false,roundBottomLeft:Boolean = false,roundBottomRight:Boolean = false){
        this.roundTopLeft = roundTopLeft
        this.roundTopRight = roundTopRight
        this.roundBottomLeft = roundBottomLeft
        this.roundBottomRight = roundBottomRight
    }

    private var roundTopLeft = false

    private var roundTopRight = false
    private var roundBottomLeft = false
    private var roundBottomRight = false

    private val bitmapPool: BitmapPool

    init {
        // A null context throws here.
        val glide = Glide.get(context!!)
        bitmapPool = glide.bitmapPool
        this.radius = DensityUtils.dp2px(context, radius).toFloat()
    }

    /**
     * The crop keeps the output ratio and uses as much of the source as fits. For output 200x100
     * and source 300x400, width 300 gives height 150, which fits, so the crop is 300x150. For a
     * 300x100 source, height 150 exceeds 100, so the crop falls back to 200x100.
     */
    override fun transform(context: Context, resource: Resource<Bitmap>, outWidth: Int, outHeight: Int): Resource<Bitmap> {
        val source: Bitmap = resource.get()
        var toDrawWidth = outWidth
        var toDrawHeight = outHeight
        val config = Bitmap.Config.ARGB_8888
        when {
            outWidth>outHeight -> {
                toDrawWidth = source.width
                toDrawHeight = (toDrawWidth*(outHeight.toFloat()/outWidth)).toInt()
                if(toDrawHeight>source.height){
                    toDrawHeight = source.height
                    toDrawWidth = (toDrawHeight*(outWidth.toFloat()/outHeight)).toInt()
                }
            }
            outWidth<outHeight -> {
                toDrawHeight = source.height
                toDrawWidth = (toDrawHeight*(outWidth.toFloat()/outHeight)).toInt()
                if(toDrawWidth>source.width){
                    toDrawWidth = source.width
                    toDrawHeight = (toDrawWidth*(outHeight.toFloat()/outWidth)).toInt()
                }
            }
            else -> {
                // Square output uses the source's shorter side, so a 300x400 source gives a
                // 300x300 crop.
                toDrawWidth = minOf(source.width, source.height)
                toDrawHeight = toDrawWidth
            }
        }
        // The radius is set in output pixels but drawn at crop size, so it is scaled by crop
        // height over output height. For example, 20 px with a 100 px output and a 150 px crop
        // becomes 30 px.
        val radius = this.radius * (toDrawHeight/outHeight.toFloat())
        var result: Bitmap? = bitmapPool.get(toDrawWidth,toDrawHeight,config)
        if (result == null) {
            result = Bitmap.createBitmap(toDrawWidth,toDrawHeight,config)
        }

        val canvas = Canvas(result!!)
        val paint = Paint()
        val shader = BitmapShader(source,Shader.TileMode.CLAMP,Shader.TileMode.CLAMP)
        // These offsets center the crop in the source. With a 300x400 source and a 300x150 crop,
        // dy is 125, so the shader shifts up by 125 px. Integer division can drop half a pixel.
        val dx = (source.width-toDrawWidth)/2
        val dy = (source.height-toDrawHeight)/2
        if(dx!=0||dy!=0){
            //如果图片的长或宽超过了drawTo的长或宽，那么移动
            val matrix = Matrix()
            matrix.setTranslate(-dx.toFloat(),-dy.toFloat())
            shader.setLocalMatrix(matrix)
        }
        paint.shader = shader
        paint.isAntiAlias=true
        // Draws the whole crop with all four corners rounded. The rectangles below repaint the
        // flagged corners with the same shader, filling them back to square.
        canvas.drawRoundRect(RectF(0.0f, 0.0f, canvas.width.toFloat(), canvas.height.toFloat()), radius, radius, paint)
        if (roundTopLeft) {
            canvas.drawRect(0f, 0f, radius, radius, paint)
        }
        if (roundTopRight) {
            canvas.drawRect(canvas.width - radius, 0f, canvas.width.toFloat(), radius, paint)
        }
        if (roundBottomLeft) {
            canvas.drawRect(0f, canvas.height - radius, radius, canvas.height.toFloat(), paint)
        }
        if (roundBottomRight) {
            canvas.drawRect(canvas.width - radius, canvas.height - radius, canvas.width.toFloat(), canvas.height.toFloat(), paint)
        }
        // Wrapping the bitmap with the pool lets Glide return it to that pool when the resource is
        // released.
        return BitmapResource.obtain(result, bitmapPool)!!
    }

    override fun hashCode(): Int {
        return Util.hashCode(id.hashCode(), Util.hashCode(radius))
    }

    /**
     * Equality compares the pool, the radius and all four corner flags, while hashCode uses only
     * the class name and the radius, so equal objects share a hash.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o?.javaClass != javaClass) return false
        val that = o as GlideCornerTransform
        if (bitmapPool != that.bitmapPool) return false
        if (radius != that.radius) return false
        if (roundTopLeft != that.roundTopLeft) return false
        if (roundTopRight != that.roundTopRight) return false
        if (roundBottomLeft != that.roundBottomLeft) return false
        return roundBottomRight == that.roundBottomRight
    }

    val id: String
        get() = this.javaClass.name

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {

    }
}
