/*
 * A SimpleDraweeView that loads an animated image through Fresco and resizes its own layout params
 * to fit the image within tab_max_width by tab_max_height, keeping its aspect ratio. The resizing
 * happens only when the image comes through `setImageURI(String)`, because that overload attaches
 * `listener` to the controller it builds. The view can also draw a red dot at its top-right
 * corner. The `redTipsVisibility` attribute sets the dot's starting state, and `setTipVisibility`
 * changes it at runtime.
 */
package com.heytap.mid_kit.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.heytap.browser.video.common.R
import com.heytap.mid_kit.common.utils.DisplayUtils2

/**
 *Gif SimpleDraweeView,根据gif图片大小自适应宽高
 */
@SuppressLint("CustomViewStyleable")
class GifDraweeSelfAdapterView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : SimpleDraweeView(context, attrs, defStyleAttr) {
    private val paint: Paint by lazy { Paint() }
    // The literal is beyond Int range, so it is typed Long; `toInt()` in init keeps its low 32
    // bits as the ARGB value.
    private val color : Long = 0xffea3447
    // Holds RED_GONE or RED_VISIBILITY. Only RED_VISIBILITY draws the dot.
    private var tipVisibility = 0

    private val listener: BaseControllerListener<ImageInfo> =  object : BaseControllerListener<ImageInfo>() {
        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
            super.onFinalImageSet(id, imageInfo, animatable)
           if(imageInfo!=null) {
               val viewHeight = imageInfo.height
               val viewWeight = imageInfo.width
               val maxHeight = context.resources.getDimension(R.dimen.tab_max_height)
               val maxWidth = context.resources.getDimension(R.dimen.tab_max_width)
               var realHeight = viewHeight
               var realWidth = viewWeight
               // Too large in either dimension: divide by the larger ratio so both fit. With max
               // 100h×300w, an image 200h×300w gives scale 2 and becomes 100×150.
               if (viewHeight.toFloat() > maxHeight|| viewWeight.toFloat()> maxWidth) {
                   val scaleH: Float = viewHeight / maxHeight
                   val scaleW: Float = viewWeight / maxWidth
                   val scale = if (scaleH > scaleW) scaleH else scaleW
                   realHeight = (viewHeight / scale).toInt()
                   realWidth = (viewWeight / scale).toInt()
               } else if (viewHeight < maxHeight && viewWeight < maxWidth) {
                   val scaleH: Float = maxHeight / viewHeight
                   val scaleW: Float = maxWidth / viewWeight
                   val scale = if (scaleH < scaleW) scaleH else scaleW
                   realHeight = (viewHeight * scale).toInt()
                   realWidth = (viewWeight * scale).toInt()
               }
               val layoutParams = layoutParams
               layoutParams.width = realWidth
               layoutParams.height = realHeight
               // The mutated params are assigned back so the view picks up the new size.
               this@GifDraweeSelfAdapterView.layoutParams = layoutParams
           }
        }
    }

    init {
        paint.color = color.toInt()
        paint.isAntiAlias = true
        paint.isDither = true
        paint.style = Paint.Style.FILL_AND_STROKE
        if(attrs!=null) {
            val attributes =
                context.obtainStyledAttributes(attrs, R.styleable.RedTipTextView)
            // Without the attribute the dot starts hidden; the TypedArray is recycled right after
            // reading.
            tipVisibility = attributes.getInt(R.styleable.RedTipTextView_redTipsVisibility, RED_GONE)
            attributes.recycle()
        }
    }

    override fun setImageURI(uriString: String?) {
        super.setImageURI(uriString)

        // Replaces the controller that super set, adding autoplay and the resizing listener; other
        // setImage overloads do not get either.
        val controller: DraweeController = Fresco.newDraweeControllerBuilder()
            .setUri(uriString)
            .setAutoPlayAnimations(true)
            .setControllerListener(listener).build() as DraweeController

        setController(controller)
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // An exception while drawing the image is swallowed, so the dot is still drawn.
        try {
            super.onDraw(canvas)
        }catch (e: Exception){}

        if (tipVisibility == RED_VISIBILITY) {
            val width = getWidth()
            canvas.setDrawFilter(PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))
            // The dot is centred on the top-right corner with a 3dp radius, so only the part
            // inside the view shows when the canvas is clipped to it.
            canvas.drawCircle(width.toFloat(), 0f, DisplayUtils2.dp2px(context,3f).toFloat(),paint)
        }
    }

    fun setTipVisibility(visibility:Int){
        tipVisibility = visibility
        // Forces a redraw so the dot appears or disappears at once.
        invalidate()
    }

    fun showRedDot():Boolean {
        return tipVisibility == RED_VISIBILITY
    }

    companion object{
        const val RED_GONE = 0
        const val RED_VISIBILITY = 1
    }

}
