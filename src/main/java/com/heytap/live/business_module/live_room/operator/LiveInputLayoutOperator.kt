/*
 * Detects the soft keyboard from layout passes and swaps an input panel for a comment panel while
 * it is shown. The constructor registers a global layout listener on the first child of the
 * activity's content frame. On each pass the bottom of the visible window frame is compared with
 * the last one seen; on a change, the gap to the root view height decides whether the keyboard is
 * up, resizes the input panel and toggles both panels' visibility. onDestroy detaches the
 * listener.
 */
package com.heytap.live.business_module.live_room.operator

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

class LiveInputLayoutOperator(activity: Activity, private val mChildInputLayout: ViewGroup,
                              private val mCommentLayout: ViewGroup) {
    private val childOfContent: View
    private var previousUsableHeight = 0
    private var firstLayout = true
    /**
     * Input panel height captured on the first layout pass, before any resize here changes it;
     * used as the base height in both branches.
     */
    private var inputLayoutHeight = 0
    private var listener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private val childLayoutParams: ViewGroup.LayoutParams
    var TAG = "LiveInputLayoutOperator"

    init {
        val content = activity.findViewById<View>(android.R.id.content) as FrameLayout
        childOfContent = content.getChildAt(0)
        listener = this.onGlobalLayoutListener()
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(listener)
        childLayoutParams = mChildInputLayout.getLayoutParams()
    }

    private fun onGlobalLayoutListener(): ViewTreeObserver.OnGlobalLayoutListener {
        return object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (firstLayout) {
                    inputLayoutHeight = mChildInputLayout.height
                    firstLayout = false
                }
                possiblyResizeChildOfContent()
            }
        }
    }

    private fun possiblyResizeChildOfContent() {
        val usableHeightNow = computeUsableHeight()
        // Only a moved visible bottom triggers work, so the layout requested below does not resize
        // again on an unchanged frame.
        if (usableHeightNow != previousUsableHeight) {
            val rootRootView = childOfContent.getRootView()
            val usableHeightSansKeyboard = rootRootView.getHeight()
            val heightDifference = usableHeightSansKeyboard - usableHeightNow
            // The soft keyboard is treated as shown once it covers more than a quarter of the root view
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // Example: root 2000, visible bottom 1200, difference 800 exceeds 500; with a base
                // height of 150 the panel becomes 950 tall.
                childLayoutParams.height = heightDifference + inputLayoutHeight
                mChildInputLayout.setVisibility(View.VISIBLE)
                mCommentLayout.setVisibility(View.INVISIBLE)
            } else {
                // Keyboard hidden or small: the panel returns to its first measured height.
                childLayoutParams.height = inputLayoutHeight
                mChildInputLayout.setVisibility(View.INVISIBLE)
                mCommentLayout.setVisibility(View.VISIBLE)
            }
            childOfContent.requestLayout()
            previousUsableHeight = usableHeightNow
        }
    }

    private fun computeUsableHeight(): Int {
        val r = Rect()
        childOfContent.getWindowVisibleDisplayFrame(r)
        // The bottom edge, not the frame height, is compared with the root height.
        return r.bottom
    }

    fun onDestroy() {
        if (listener != null) {
            // Without removal the listener keeps updating these views after the screen ends.
            childOfContent.getViewTreeObserver().removeOnGlobalLayoutListener(listener)
        }
    }
}
