/*
 * Prepares the images a video push notification needs, then reports through the listener.
 * startLoadResource picks a path by the message style: the small-icon style loads the large icon,
 * the big-image styles load the big picture, and any other style, a false incoming flag or an
 * empty URL reports at once. Each image callback stores its bitmaps on the shared message object
 * and posts the listener call to the main thread. Both image paths run the bitmap through the
 * rounded-corner mask first.
 */
package com.heytap.yoli.push

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF

import com.heytap.mid_kit.common.bean.VideoPushMessage
import com.heytap.mid_kit.common.image.ImageLoadCallback
import com.heytap.mid_kit.common.utils.DisplayUtils2
import com.heytap.mid_kit.common.utils.StringUtils
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.push.image.ImageLoader2
import com.heytap.yoli.push.strategy.imp.NotificationStrategy

/**
 * The listener gets the context, the message and whether its resources are ready.
 */
class PushResourceLoader(val context: Context, val content: VideoPushMessage, val listener: (Context, VideoPushMessage, Boolean) -> Unit) {

    // When an image load is started, the listener is notified from its callback instead of here.
    fun startLoadResource(loader: ImageLoader2, success: Boolean) {
        // When success is false, no image is fetched and the listener gets false immediately.
        if (success) {
            val style: Int = content.style
            if (style == NotificationStrategy.NotificationStyle.SMALL_ICON_RIGHT_ICON.style) {
                if (loadLargeIcon(loader)) {
                    return
                }
            } else if ((style == NotificationStrategy.NotificationStyle.BIG_IMAGE_ICON.style || style == NotificationStrategy.NotificationStyle.BIG_IMAGE_ICON_V21.style) && loadBigPicture(loader)) {
                return
            }
        }
        // Reached for styles with no image step or for empty URLs, so the listener still fires
        // once with the incoming flag.
        listener(context, content, success)
    }

    private fun loadLargeIcon(loader: ImageLoader2): Boolean {
        if (StringUtils.isNonEmpty(content.largeIcon)) {
            // The icon is requested as a 72dp square, and the 5dp corner radius below is applied
            // to that result.
            val size = DisplayUtils2.dp2px(context, 72f)
            loader.loadImage(content.largeIcon, size, size, false, object : ImageLoadCallback {
                override fun onImageLoad(succeed: Boolean, apkPkgName: String?, url: String?, bitmap: Bitmap?) {
                    // A response whose url differs from the current largeIcon is ignored, and this
                    // load then never calls the listener.
                    if (url == content.largeIcon) {
                        // A null bitmap leaves bmpLargeIcon null, yet the listener is still told
                        // true.
                        content.bmpLargeIcon = createRoundedRectBitmap(bitmap, DisplayUtils2.dp2px(context, 5f).toFloat())
                        AppExecutors.runOnMainThread(object : Runnable {
                            override fun run() {
                                listener(context, content, true)
                            }
                        })
                    }
                }
            })
            return true
        } else {
            return false
        }
    }

    private fun loadBigPicture(loader: ImageLoader2): Boolean {
        if (StringUtils.isNonEmpty(content.bigPicture)) {
            loader.loadImage(content.bigPicture, object : ImageLoadCallback {
                override fun onImageLoad(succeed: Boolean, apkPkgName: String?, url: String?, bitmap: Bitmap?) {
                    // Without a matching url and a non-null bitmap, this load makes no listener
                    // call.
                    if (url == content.bigPicture && bitmap != null) {
                        val size = DisplayUtils2.dp2px(context, 72f)
                        // The full image is kept for the expanded view, while a 72dp square copy,
                        // rounded, becomes the large icon.
                        content.bmpBigPicture = bitmap
                        val processed = Bitmap.createScaledBitmap(bitmap, size, size, true)
                        content.bmpLargeIcon = createRoundedRectBitmap(processed, DisplayUtils2.dp2px(context, 5f).toFloat())
                        // By this point createRoundedRectBitmap has already drawn the scaled copy
                        // into its own new output bitmap.
                        processed.recycle()
                        AppExecutors.runOnMainThread(object : Runnable {
                            override fun run() {
                                listener(context, content, true)
                            }
                        })
                    }
                }
            }, false, null)
            // Returning true tells startLoadResource that the callback, not the caller, will
            // notify the listener.
            return true
        } else {
            return false
        }
    }

    // Draws a rounded rectangle mask and paints the source bitmap into it with SRC_IN.
    private fun createRoundedRectBitmap(bitmap: Bitmap?, cornerSize: Float): Bitmap? {
        if (bitmap == null) {
            return null
        }
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint()
        val source = Rect(0, 0, bitmap.width, bitmap.height)
        val rectF = RectF(source)
        val path = Path()
        // Eight values give the x and y radius for each of the four corners, all equal here.
        val array = floatArrayOf(cornerSize, cornerSize, cornerSize, cornerSize, cornerSize, cornerSize, cornerSize, cornerSize)
        paint.isAntiAlias = true
        // A fully transparent background keeps pixels outside the rounded path clear.
        canvas.drawARGB(0, 0, 0, 0)
        // -0x1 is opaque white (0xFFFFFFFF); as a mask, only its alpha matters.
        val color = -0x1
        paint.color = color
        path.addRoundRect(rectF, array, Path.Direction.CW)
        canvas.drawPath(path, paint)
        // SRC_IN keeps source pixels only where the path was painted, so the corners are cut away.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, source, source, paint)
        return output
    }
}
