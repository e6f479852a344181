/*
 * Renders a Drawable into a new ARGB_8888 bitmap of the requested size. The renderer is reached
 * through a lazily created shared instance.
 */
package com.yy.mobile.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable

class RSDrawableToBitmap {

    fun drawableToBitmap(drawable: Drawable, width: Int, heigh: Int): Bitmap {
        // Bounds must be set before drawing so the drawable fills the whole bitmap. The caller's
        // drawable keeps these new bounds afterwards.
        drawable.setBounds(0, 0, width, heigh)
        val bitmap = Bitmap.createBitmap(width, heigh, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.draw(canvas)
        return bitmap
    }

    companion object {
        /**
         * The synchronized lazy creates the instance only once, even if the first accesses happen
         * concurrently.
         */
        val instance: RSDrawableToBitmap by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { RSDrawableToBitmap() }
        const val TAG = "RSDrawableToBitmap"
    }
}
