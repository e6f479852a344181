/*
 * Produces a blurred copy of a bitmap with RenderScript's intrinsic blur, and captures a view's
 * drawn content as a bitmap.
 */
package com.heytap.yolilivetab.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.View

object BlurHelper {

    private var downscaleRatio = 0.4f

    fun blurBitmap(context: Context, image: Bitmap, blurRadius: Float): Bitmap {
        // The output keeps the downscaled size: a 1000x500 image at 0.4 gives a 400x200 blurred
        // bitmap.
        val width = Math.round(image.width * downscaleRatio)
        val height = Math.round(image.height * downscaleRatio)

        val inputBitmap = Bitmap.createScaledBitmap(image, width, height, false)
        // A copy of the scaled input serves as the blur destination, so the scaled input itself is
        // not overwritten.
        val outputBitmap = Bitmap.createBitmap(inputBitmap)
        val renderScript = RenderScript.create(context)
        val theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
        val tmpIn = Allocation.createFromBitmap(renderScript, inputBitmap)
        val tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap)
        theIntrinsic.setRadius(blurRadius)
        theIntrinsic.setInput(tmpIn)
        theIntrinsic.forEach(tmpOut)
        tmpOut.copyTo(outputBitmap)
        tmpIn.destroy()
        tmpOut.destroy()
        theIntrinsic.destroy()
        // From M on, all RenderScript contexts of the process are released; before that, only this
        // context is destroyed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RenderScript.releaseAllContexts()
        } else {
            renderScript.destroy()
        }
        return outputBitmap
    }

    fun getCoverBitmap(view: View): Bitmap {
        // Width and height must be positive or createBitmap throws, so the view has to be laid out
        // first.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_4444)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }
}
