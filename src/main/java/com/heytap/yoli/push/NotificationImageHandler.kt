/*
 * Loads the image a push notification needs, then hands the message to the display callback.
 * showNotification picks the work from the message style: a large icon, or a big picture from
 * which a large icon is also derived. When a load starts, the method returns at once, and the
 * loader's callback later stores bitmaps on the shared VideoPushMessage and posts the listener to
 * the main thread. If no image is needed, the style matches neither case, or the URL is empty, the
 * listener runs at once. roundBitmap produces the rounded-corner copies used as large icons.
 */
package com.heytap.yoli.push

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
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

class NotificationImageHandler(val context: Context,
                               val content: VideoPushMessage,
                               val listener: (context: Context, content: VideoPushMessage, needShow: Boolean) -> Unit) {

    /**
     * When needLoadImg is false the listener gets needShow=false at once; otherwise it gets true,
     * e.g. BIG_IMAGE_ICON with an empty bigPicture falls through and calls the listener
     * synchronously.
     */
    fun showNotification(loader: ImageLoader2, needLoadImg: Boolean) {
        if (needLoadImg) {
            when (content.style) {
                NotificationStrategy.NotificationStyle.SMALL_ICON_RIGHT_ICON.style -> {
                    // True means a load is in flight and the callback will call the listener, so
                    // returning here keeps it from being called a second time.
                    if (loadLargeIcon(loader)) {
                        return
                    }
                }

                NotificationStrategy.NotificationStyle.BIG_IMAGE_ICON.style,
                NotificationStrategy.NotificationStyle.BIG_IMAGE_ICON_V21.style -> {
                    if (loadBigPicture(loader)) {
                        return
                    }
                }
            }
        }
        listener(context, content, needLoadImg)
    }

    /**
     * Returns true only when a load request was started; false lets the caller show the
     * notification immediately.
     */
    private fun loadLargeIcon(loader: ImageLoader2): Boolean {
        return if (StringUtils.isNonEmpty(content.largeIcon)) {
            val iconSize: Int = DisplayUtils2.dp2px(context, 72f.toFloat()).toInt()
            val callback: ImageLoadCallback = object : ImageLoadCallback {
                override fun onImageLoad(success: Boolean, tag: String?, url: String?, bitmap: Bitmap?) {
                    // Results for any other URL are ignored and do not trigger the listener.
                    if (url == content.largeIcon) {
                        // roundBitmap returns null for a null bitmap, so a failed load leaves
                        // bmpLargeIcon null but the notification still shows.
                        content.bmpLargeIcon = roundBitmap(bitmap, DisplayUtils2.dp2px(context, 5.0f).toFloat())
                        AppExecutors.runOnMainThread(object : Runnable {
                            override fun run() {
                                // 此处不管若加载图片为null，也不影响通知展示
                                listener(context, content, true)
                            }
                        })
                    }
                }
            }
            loader.loadImage(content.largeIcon, iconSize, iconSize, false, callback)
            true
        } else {
            false
        }
    }


    /**
     * Same return contract as loadLargeIcon, but the request passes no target size.
     */
    private fun loadBigPicture(loader: ImageLoader2): Boolean {
        return if (StringUtils.isNonEmpty(content.bigPicture)) {
            val imageCallback: ImageLoadCallback = object : ImageLoadCallback {
                override fun onImageLoad(success: Boolean, tag: String?, url: String?, bitmap: Bitmap?) {
                    // On a failed load or a null bitmap, the notification is still shown without the picture.
                    if (url == content.bigPicture && null != bitmap) {
                        // The big picture also supplies the large icon: a 72dp square scaled copy
                        // is rounded with 5dp corners into a new bitmap.
                        val iconSize = DisplayUtils2.dp2px(context, 72f.toFloat()).toInt()
                        content.bmpBigPicture = bitmap
                        val tiledIcon = bitmap.let {
                            Bitmap.createScaledBitmap(
                                it,
                                iconSize,
                                iconSize,
                                true
                            )
                        }
                        content.bmpLargeIcon =
                            roundBitmap(tiledIcon, DisplayUtils2.dp2px(context, 5.0f).toFloat())
                        // createScaledBitmap can return the source itself when sizes already
                        // match; recycling it then would break bmpBigPicture, which still holds
                        // it.
                        if (tiledIcon !== bitmap) {
                            tiledIcon?.recycle()
                        }
                        AppExecutors.runOnMainThread(object : Runnable {
                            override fun run() {
                                listener(context, content, true)
                            }
                        })
                    } else if (url == content.bigPicture) {
                        AppExecutors.runOnMainThread(object : Runnable {
                            override fun run() {
                                listener(context, content, true)
                            }
                        })
                    }
                }
            }
            loader.loadImage(content.bigPicture, imageCallback, false, null)
            true
        } else {
            false
        }
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size whose area outside a rounded rectangle with
     * corner radius pixels is transparent.
     */
    private fun roundBitmap(bitmap: Bitmap?, pixels: Float): Bitmap? {
        if (bitmap == null) {
            return null
        }
        val width: Int = bitmap.getWidth()
        val height: Int = bitmap.getHeight()
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val color: Int = Color.WHITE
        val paint = Paint()
        val rect = Rect(0, 0, width, height)
        val rectF = RectF(rect)
        val path = Path()
        // Eight values give the x and y radius for each of the four corners.
        val floatArr = floatArrayOf(
            pixels,
            pixels,
            pixels,
            pixels,
            pixels,
            pixels,
            pixels,
            pixels
        )
        paint.setAntiAlias(true)
        canvas.drawARGB(0, 0, 0, 0)
        paint.setColor(color)
        path.addRoundRect(rectF, floatArr, Path.Direction.CW)
        // The white rounded shape sets the opaque mask. SRC_IN then keeps source pixels only where
        // this shape is opaque, so the corners stay transparent.
        canvas.drawPath(path, paint)
        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
        canvas.drawBitmap(bitmap, rect, rect, paint)
        return output
    }

}
