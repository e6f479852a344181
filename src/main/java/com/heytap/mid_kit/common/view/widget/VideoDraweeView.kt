/*
 * Shows images through Fresco and reports each final image to an optional ImageSetCallback. Every
 * setImageURI stores the URI and swaps in a new controller built on the old one, with the shared
 * ImageLoadListener attached. When Fresco sets the final image, the listener posts a
 * FinalImageRunnable to the main thread, which hands the callback the view's current URL and the
 * bitmap if there is one.
 */
package com.heytap.mid_kit.common.view.widget

import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import android.util.AttributeSet
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.CloseableStaticBitmap
import com.facebook.imagepipeline.image.ImageInfo
import com.heytap.struct.webservice.executor.AppExecutors

/**
 *   自定义封装DraweeView
 */
open class VideoDraweeView : SimpleDraweeView {
    private var startLoadTime: Long = 0
    private var imageUri: Uri? = null
    /**
     * Created once per view and attached to every controller built in setImageURI, so all loads
     * report through the same path.
     */
    private val mListener = ImageLoadListener(this)
    var callback: ImageSetCallback? = null

    constructor(context: Context?) : super(context)
    constructor(
        context: Context?,
        attrs: AttributeSet?
    ) : super(context, attrs)

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle)


    override fun setImageURI(uri: Uri?, callerContext: Any?) {
        // The superclass call sets a controller first; the one built below replaces it, and
        // setOldController lets Fresco reuse the existing controller where it can.
        super.setImageURI(uri, callerContext)
        startLoadTime = System.currentTimeMillis()
        imageUri = uri
        val pipelineDraweeControllerBuilder = Fresco.newDraweeControllerBuilder()
        pipelineDraweeControllerBuilder.setCallerContext(callerContext).setUri(uri)
            .setOldController(controller).setTapToRetryEnabled(false)
            .setAutoPlayAnimations(true)
        setController(pipelineDraweeControllerBuilder.setControllerListener(mListener).build())
    }

    fun setScaleType(scaleType: ScalingUtils.ScaleType) {
        hierarchy.actualImageScaleType = scaleType
    }

    /**
     * Read when FinalImageRunnable runs, not when the load began, so a newer setImageURI in
     * between reports the newer URL.
     */
    val imageUrl: String?
        get() = imageUri?.toString()

    class ImageLoadListener(view: VideoDraweeView) :
        BaseControllerListener<ImageInfo>() {
        private val view: VideoDraweeView = view

        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
            super.onFinalImageSet(id, imageInfo, animatable)
            AppExecutors.runOnMainThread(FinalImageRunnable(this, imageInfo))
        }

        override fun onFailure(id: String?, throwable: Throwable?) {

        }

        class FinalImageRunnable(private val listener: ImageLoadListener, private val imageInfo: ImageInfo?):
            Runnable {
            override fun run() {
                // The as? cast gives null for any image that is not a CloseableStaticBitmap, so
                // the callback then receives a null bitmap.
                listener.view.callback?.onFinalImageSet(listener.view.imageUrl, (imageInfo as? CloseableStaticBitmap)?.underlyingBitmap)
            }

        }
    }

    companion object {
        private const val TAG = "VideoDraweeView"

    }
}
