/*
 * Enlarges the image to 106% while a touch is held and restores it on up or cancel. Every event
 * still goes through the normal dispatch.
 */
package com.heytap.mid_kit.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.facebook.drawee.view.SimpleDraweeView

/**
 * @Desc: 放大缩小的imagview
 */
class ScaleSimpleDraweeView(context: Context, attributeSet: AttributeSet) :
    SimpleDraweeView(context, attributeSet) {

    /**
     * Scaling does not change layout bounds. MOVE leaves the scale unchanged, and a null event
     * matches no branch.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                scaleX = 1.06f
                scaleY = 1.06f
            }
            MotionEvent.ACTION_UP -> {
                scaleX = 1f
                scaleY = 1f
            }
            MotionEvent.ACTION_CANCEL -> {
                scaleX = 1f
                scaleY = 1f
            }
        }
        return super.dispatchTouchEvent(event)
    }
}
