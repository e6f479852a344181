/*
 * Turns the scroller's position into one-time "left opened" and "right opened" callbacks: at x
 * equal to the screen width the right side counts as open, at x 0 the left side. The two flags
 * stop a callback repeating while the scroller stays at the same edge.
 */
package com.heytap.yoli.pocket.view;

import android.widget.Scroller;

public class ScrollCompleteTracker {
    private boolean leftOpened;
    private boolean rightOpened;
    private MyTouchView.TouchAction mITouchAction;
    private Scroller mScroller;
    private int mScreenWidth;

    public ScrollCompleteTracker(MyTouchView.TouchAction iTouchAction,Scroller scroller, int screenWidth){
        this.mITouchAction=iTouchAction;
        this.mScroller=scroller;
        this.mScreenWidth=screenWidth;
    }

    /**
     * Meant to be called on each scroll frame; e.g. when currX reaches screenWidth,
     * openRightViewComplete fires once, and later frames at that position do nothing until currX
     * returns to 0.
     */
    public void computeScroll() {
        if (mITouchAction != null && !rightOpened && mScroller.getCurrX() == mScreenWidth) {
            leftOpened = false;
            rightOpened = true;
            mITouchAction.openRightViewComplete();
        }else if(mITouchAction != null && !leftOpened && mScroller.getCurrX() == 0){
            leftOpened = true;
            rightOpened = false;
            mITouchAction.openLeftViewComplete();
        }
    }
    public boolean isRightOpened(){
        return this.rightOpened;
    }
}
