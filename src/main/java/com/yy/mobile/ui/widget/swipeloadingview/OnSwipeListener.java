package com.yy.mobile.ui.widget.swipeloadingview;

/**
 * What a SwipeDetectorView reports. Gravity is one of SwipeDetectorView.GRAVITY_*; a landscape
 * index is one of SwipeDetectorView.LANDSCAPE_*.
 */
public interface OnSwipeListener {

    void onSwipeStart(int swipeGravity);

    void onSwipeDistance(float distance);

    void onSwipeCanceled(int swipeGravity);

    void onSwipeFinished(int swipeGravity);

    void onPostSwipe(int mCurrentPosition);

    void onSwiping(float swipeLength, int offsetY);

    void setSwipeIntercetpTouch(boolean isTouch);

    void onSwipeLandScape(int landscapeIndex);
}
