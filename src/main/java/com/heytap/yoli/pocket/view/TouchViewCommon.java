/*
 * Tracks which endpoint the shared Scroller last reached and fires the matching TouchAction
 * callback once per arrival. Both touch views call computeScroll on every animation frame. An x
 * equal to the screen width means the right view is open, and 0 means the left.
 */
package com.heytap.yoli.pocket.view;

import android.widget.Scroller;

public class TouchViewCommon{
    private MyTouchView.TouchAction mITouchAction;
    private Scroller mScroller;
    private int mScreenWidth;
    private boolean leftViewOpened;
    private boolean rightViewOpened;

    public TouchViewCommon( MyTouchView.TouchAction iTouchAction,Scroller scroller, int screenWidth) {
        mITouchAction = iTouchAction;
        mScroller = scroller;
        mScreenWidth = screenWidth;
    }

    public boolean isCurrentRightView(){
        return rightViewOpened;
    }


    public void computeScroll(){
        // The opened flags make each callback fire only on a change, not on every frame at the
        // endpoint.
        if (mITouchAction != null && !rightViewOpened && mScroller.getCurrX() == mScreenWidth) {
            leftViewOpened = false;
            rightViewOpened = true;
            mITouchAction.openRightViewComplete();
        } else if (mITouchAction != null && !leftViewOpened && mScroller.getCurrX() == 0) {
            leftViewOpened = true;
            rightViewOpened = false;
            mITouchAction.openLeftViewComplete();
        }
    }
}
