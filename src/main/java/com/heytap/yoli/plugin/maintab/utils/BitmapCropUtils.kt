/*
 * Crops bitmaps to a target width-to-height ratio and loads decoded bitmaps through Fresco's image
 * pipeline. Both crop functions choose the region the same way. An image relatively taller than
 * the target keeps its full width and loses height, while a relatively wider one keeps its full
 * height and is trimmed equally on left and right. They differ only in how the vertical offset is
 * chosen and clamped. The loading path builds a request and subscribes a FrescoBitmapSubscriber,
 * which hands a successful non-null bitmap to the caller's BitmapCallback.
 */
package com.heytap.yoli.plugin.maintab.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder

class BitmapCropUtils {

    companion object instance {
        /**
         * 按宽高比裁剪，纵向按比例偏移
         * @param bitmap 入参位图
         * @param wRadioH 宽除以高得比例
         * @param topRadio 多余高度中从顶部裁去的比例
         */
        fun getCropBitmap(bitmap: Bitmap, wRadioH: Float, topRadio: Float): Bitmap? {
            val w = bitmap.width
            val h = bitmap.height
            var newWidth = 0
            var newHeight = 0
            var left = 0
            var top = 0
            // Taller-or-equal case, e.g. 1000x2000 with ratio 1.0: 0.5 <= 1.0, so the crop is
            // 1000x1000, and topRadio 0.25 gives top = (2000 - 1000) * 0.25 = 250.
            if (w.toFloat() / h <= wRadioH) {
                newWidth = w
                newHeight = (w / wRadioH).toInt()
                left = 0
                top = ((h - newHeight) * topRadio).toInt()
            } else {
                // Wider case, e.g. 2000x1000 with ratio 1.0: width becomes 1000 and left = (2000 -
                // 1000) / 2 = 500, which centres the crop.
                newWidth = (h * wRadioH).toInt()
                newHeight = h
                left = ((w - newWidth) / 2)
                top = 0
            }
            left = if (left >= 0) left else 0
            top = if (top >= 0) top else 0
            newWidth = if (newWidth > w) w else newWidth
            newHeight = if (newHeight > h) h else newHeight
            return Bitmap.createBitmap(bitmap, left, top, newWidth, newHeight)
        }

        /**
         * 根据上下相对裁剪位置裁剪
         * @param bitmap 输入位图
         * @param wRadioH 宽除以高得比例
         * @param topRadioAboutWhole 顶部裁剪位置占整体高度的比例
         */
        fun getCropWholeBitmap(
            bitmap: Bitmap,
            wRadioH: Float,
            topRadioAboutWhole: Float
        ): Bitmap? {
            if (bitmap.isRecycled) {
                return null
            }
            val w = bitmap.width
            val h = bitmap.height
            var newWidth = 0
            var newHeight = 0
            var left = 0
            var top = 0
            if (w.toFloat() / h <= wRadioH) {
                newWidth = w
                newHeight = (w / wRadioH).toInt()
                left = 0
                // Unlike getCropBitmap, the offset is a fraction of the whole height, not of the
                // leftover height.
                top = (h * topRadioAboutWhole).toInt()
            } else {
                newWidth = (h * wRadioH).toInt()
                newHeight = h
                left = (w - newWidth) / 2
                top = 0
            }
            left = if (left >= 0) left else 0
            top = if (top >= 0) top else 0
            newWidth = if (left + newWidth >= w) w else newWidth
            left = if (left + newWidth >= w) 0 else left
            // Any crop reaching or passing the bottom falls back to the full height from top 0.
            // For 1000x2000, ratio 1.0 and fraction 0.5, top 1000 plus height 1000 equals 2000, so
            // the whole bitmap is returned.
            newHeight = if (top + newHeight >= h) h else newHeight
            top = if (top + newHeight >= h) 0 else top
            return Bitmap.createBitmap(bitmap, left, top, newWidth, newHeight)
        }

        /**
         * 从fresco缓存拿去图片
         * @param url String 封面的url
         * @param context
         * @param iBitmapCallback
         */
        fun requestFrescoCacheBitmap(url: String, context: Context, iBitmapCallback: BitmapCallback) {
            val imageRequest: ImageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url)).build()
            val imagePipeline = ImagePipelineFactory.getInstance().imagePipeline
            val dataSource = imagePipeline.fetchDecodedImage(imageRequest, context)
            val subscriber = FrescoBitmapSubscriber(iBitmapCallback)
            // CallerThreadExecutor runs the subscriber on whichever thread delivers the result, so
            // the callback may arrive off the main thread.
            dataSource.subscribe(subscriber, com.facebook.common.executors.CallerThreadExecutor.getInstance())
        }

    }

    class FrescoBitmapSubscriber(val callback: BitmapCallback?) : BaseBitmapDataSubscriber() {
        override fun onNewResultImpl(bitmap: Bitmap?) {
            if (callback != null && bitmap != null) {
                callback.bitmapBack(bitmap)
            }
        }

        /**
         * Failures are dropped, so the callback is not invoked when loading fails.
         */
        override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>?) {
        }

    }

    interface BitmapCallback {
        fun bitmapBack(bitmap: Bitmap)
    }
}
