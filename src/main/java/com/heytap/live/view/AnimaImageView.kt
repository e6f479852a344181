/*
 * Runs an endless pulsing scale animation on an image view once setAnimator is called. The
 * animation is cancelled when the window loses focus or the view detaches, and it restarts when
 * focus returns while the window is visible.
 */
package com.heytap.live.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.PathInterpolator
import android.widget.ImageView

class AnimaImageView(context: Context?, attr: AttributeSet): ImageView(context,attr) {
    private val mAanimatorSetsuofang: AnimatorSet = AnimatorSet()
    /**
     * Set by setAnimator and never cleared, so regaining focus restarts the pulse after any
     * earlier start.
     */
    private var mIsStart = false
    private var mWindowVisibility = INVISIBLE

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mAanimatorSetsuofang.cancel()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        mWindowVisibility = visibility
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if(hasWindowFocus){
            if(mIsStart && mWindowVisibility == VISIBLE) {
                setAnimator()
            }
        }else{
            mAanimatorSetsuofang.cancel()
        }
    }


    fun setAnimator() {
        mIsStart = true
        // Later calls restart the existing set instead of adding more animators.
        if (mAanimatorSetsuofang.childAnimations.isNotEmpty()) {
            mAanimatorSetsuofang.start()
            return
        }
        //缩放动画
        val scaleX = ObjectAnimator.ofFloat(this, "scaleX", 0.92f, 1.02f,0.92f)
        val scaleY = ObjectAnimator.ofFloat(this,"scaleY", 0.92f, 1.02f,0.92f)
        scaleX.repeatCount = ValueAnimator.INFINITE
        scaleY.repeatCount = ValueAnimator.INFINITE
        // The set passes this duration to both children, so each 0.92 to 1.02 to 0.92 cycle takes
        // 1534 ms.
        mAanimatorSetsuofang.setDuration(1300+234)
        mAanimatorSetsuofang.play(scaleX).with(scaleY)
        mAanimatorSetsuofang.interpolator = PathInterpolator(0.33f,0f, 0.67f, 1f)
        mAanimatorSetsuofang.start()

    }
}
