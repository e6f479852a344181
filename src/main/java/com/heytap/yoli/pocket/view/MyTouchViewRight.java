/*
 * The mirror of MyTouchView: a rightward finger drag pulls the parent's scroll back from the
 * screen width toward 0. On release, the parent settles at 0 or returns to the width. It
 * intercepts a rightward-dominant move when the touch is outside every registered touch view. If
 * the touch is inside one, it intercepts only when that view and its descendants cannot scroll
 * horizontally in the finger's direction. The static PocketJsBridge.touchRequested flag vetoes
 * interception and is cleared by resetTouch. The Scroller and TouchViewCommon come from setScroll,
 * and computeScroll applies each animation frame to the parent.
 */
package com.heytap.yoli.pocket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.util.DisplayUtils2;
import com.heytap.yoli.pocket.ui.PocketJsBridge;

import java.util.List;

public class MyTouchViewRight extends ConstraintLayout {

    private float mTouchSlop;
    private float firstMoveX;
    private int dx;
    private Scroller mScroller;
    private View mParentView;
    /**
     * Direction lock. Once either flag is set, neither is re-evaluated until resetTouch.
     */
    private boolean horRightAble, verAble;
    private VelocityTracker mVelocityTracker;
    private int mMinimumVelocity;
    private float xVelocity;
    private final int SCROLL_DURING_TIME = 500;

    private final int mScreenWidth;
    private TouchViewCommon mTouchViewCommon;

    public MyTouchViewRight(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScreenWidth = DisplayUtils2.getScreenWidth(context);
    }

    public void setScroll(Scroller scroller, TouchViewCommon touchViewCommon) {
        mScroller = scroller;
        mTouchViewCommon = touchViewCommon;
    }


    /**
     * The list reference is stored as passed. Its views get first claim on horizontal scrolling
     * inside their bounds.
     */
    private List<View> mTouchViews;
    public void addTouchView(List<View> touchViews) {
       this.mTouchViews = touchViews;
    }

    /**
     * Once a child has been found scrollable in this gesture, later checks skip the bounds test,
     * so the child keeps the gesture even after the finger leaves it.
     */
    boolean mChildHasScrolled;//内部hasscrolled
    float mDownMotionX;
    float mDownMotionY;


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mTouchSlop = configuration.getScaledTouchSlop();
        // A tracker is obtained here, and each ACTION_DOWN in dispatchTouchEvent either clears it
        // or obtains a new one after resetTouch recycled it.
        mVelocityTracker = VelocityTracker.obtain();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                initOrResetVelocityTracker();
                mVelocityTracker.addMovement(ev);
                dx = 0;
                Log.d("zb", "======================dispatchTouchEvent  ACTION_DOWN");
                break;
            case MotionEvent.ACTION_MOVE:
                mVelocityTracker.addMovement(ev);
                Log.d("zb", "======================dispatchTouchEvent  ACTION_MOVE");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.addMovement(ev);
                // Units of 1000 give pixels per second, comparable with mMinimumVelocity.
                mVelocityTracker.computeCurrentVelocity(1000);
                xVelocity = mVelocityTracker.getXVelocity();
                // This runs before super dispatch. It also clears PocketJsBridge.touchRequested,
                // while dx and xVelocity remain for onTouchEvent's release branch.
                resetTouch();
                Log.d("zb", "======================dispatchTouchEvent  ACTION_UP 速度=" + xVelocity);
                break;
        }

        return super.dispatchTouchEvent(ev);

    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // View-local coordinates, unlike the raw ones MyTouchView uses.
                mDownMotionX = ev.getX();
                mDownMotionY = ev.getY();
                mChildHasScrolled = false;
                Log.d("zb", "======================onInterceptTouchEvent  ACTION_DOWN");
                break;
            case MotionEvent.ACTION_MOVE:
                // the touch was requested elsewhere, so don't intercept
                if(PocketJsBridge.touchRequested){
                    return false;
                }
                float currentX = ev.getX();
                float currentY = ev.getY();
                // Computed as down minus current, so a rightward finger move is negative. For
                // example, a down at 100 and a current x of 150 give -50.
                float deltaX = mDownMotionX - currentX;

                float deltaY = mDownMotionY - currentY;

                if (!verAble && !horRightAble) {
                    // A rightward move past the slop that beats the vertical component locks
                    // horizontal. With slop 24, deltas (-40, 10) set horRightAble.
                    if (deltaX < -mTouchSlop && Math.abs(deltaX) > Math.abs(deltaY)) {
                        horRightAble = true;
                    }
                    if (Math.abs(deltaY) > mTouchSlop && Math.abs(deltaY) > Math.abs(deltaX)) {
                        verAble = true;
                    }
                }

                Log.d("zb", "======================onInterceptTouchEvent  ACTION_MOVE");
                View view = transformedTouchPointView(ev);
                if (view == null) {
                    if (horRightAble) {
                        return true;
                    }
                } else {
                    // A negative delta asks whether the touched view can scroll toward its start.
                    // If it can, the gesture stays with it.
                    if (!canScrollHorizontally(view, (int) deltaX, ev)) {
                        if (horRightAble) {
                            return true;
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                resetTouch();
                Log.d("zb", "======================onInterceptTouchEvent  ACTION_UP");
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    //判断移动方向的子View是否可以滚动
    private boolean canScrollHorizontally(View v, int deltaX, MotionEvent ev) {
        // The view is checked first, then its children depth-first. A hit anywhere sets
        // mChildHasScrolled for the rest of the gesture.
        if (!mChildHasScrolled && !isTransformedTouchPointInView(v, ev)) {
            return false;
        }

        if (ViewCompat.canScrollHorizontally(v, deltaX)) {
            mChildHasScrolled = true;
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (canScrollHorizontally(child, deltaX, ev)) {
                    mChildHasScrolled = true;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first registered view, in list order, that contains the touch point. It returns
     * null when no list was set or no view is hit.
     */
    private View transformedTouchPointView(MotionEvent ev) {
        if (mTouchViews != null) {
            for (View mTouchView : mTouchViews) {
                if (isTransformedTouchPointInView(mTouchView, ev)) {
                    return mTouchView;
                }
            }
        }
        return null;
    }


    /**
     * Converts the raw touch point to view-local space using the view's window position, then
     * checks it against the view's width and height.
     */
    protected boolean isTransformedTouchPointInView(View view, MotionEvent event) {
        float localX = event.getRawX();
        float localY = event.getRawY();
        int[] location = new int[2];
        view.getLocationInWindow(location);
        localX -= location[0];
        localY -= location[1];
        return localX >= 0 && localX < view.getRight() - view.getLeft()
                && localY >= 0
                && localY < view.getBottom() - view.getTop();
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While an animation runs, events are still consumed but ignored.
        if (mScroller.isFinished()) {
            mParentView = (View) getParent();
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    // Zero marks the drag anchor as unset, so the first MOVE here fixes it.
                    if (firstMoveX == 0)
                        firstMoveX = ev.getRawX();
                    dx = (int) (ev.getRawX() - firstMoveX);
                    // Rightward travel lowers the scroll from the screen width. For example, with
                    // width 1080 and dx 200, the parent scrolls to 880. Leftward travel is clamped
                    // so the scroll stays at the width.
                    int tempX = Math.max(dx, 0);
                    mParentView.scrollTo(mScreenWidth - tempX, 0);
                    return true;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    int moveDis = 0;
                    // A rightward fling faster than the minimum closes the view to 0.
                    if (xVelocity > mMinimumVelocity) {
                        moveDis = -mParentView.getScrollX();
                        mScroller.startScroll(mParentView.getScrollX(), 0, moveDis, 0, getScrollTime(mScreenWidth, Math.abs(moveDis), SCROLL_DURING_TIME));
                    } else if (dx > mScreenWidth / 4) {
                        moveDis = -mParentView.getScrollX();
                        mScroller.startScroll(mParentView.getScrollX(), 0, moveDis, 0, getScrollTime(mScreenWidth, Math.abs(moveDis), SCROLL_DURING_TIME));
                    } else {
                        // Otherwise the parent animates back to the screen width.
                        moveDis = mScreenWidth - mParentView.getScrollX();
                        mScroller.startScroll(mParentView.getScrollX(), 0, moveDis, 0, getScrollTime(mScreenWidth, Math.abs(moveDis), SCROLL_DURING_TIME));
                    }
                    invalidate();
                    resetTouch();
                    break;
            }
        }
        // Returning true for every event, including DOWN, keeps the rest of the gesture coming
        // here.
        return true;
    }

    /**
     * Animates the parent from its current scroll x back to 0.
     */
    public void scrollToLeft() {
        mParentView = (View) getParent();
        int destx = -mParentView.getScrollX();
        CommonLog.debug("zb", "开始滑动" + destx);
        mScroller.startScroll(mParentView.getScrollX(), 0, destx, 0, getScrollTime(mScreenWidth, Math.abs(destx), SCROLL_DURING_TIME));
        invalidate();
    }

    @Override
    public void computeScroll() {
        mParentView = (View) getParent();
        if (mScroller.computeScrollOffset()) {
            // TouchViewCommon reads the Scroller's x, not the parent's, so calling it before
            // scrollTo still sees this frame's position.
            mTouchViewCommon.computeScroll();
            mParentView.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();

        }
    }


    /**
     * Besides the per-gesture state, this clears the shared PocketJsBridge flag so the next
     * gesture can be intercepted again.
     */
    public void resetTouch() {
        firstMoveX = 0;
        horRightAble = false;
        verAble = false;
        PocketJsBridge.touchRequested = false;
        recycleVelocityTracker();
    }

    private void initOrResetVelocityTracker() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        } else {
            mVelocityTracker.clear();
        }

    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * Duration is proportional to distance. For example, 270 of 1080 px takes 125 ms.
     */
    private int getScrollTime(int screenWidth, int dis, int during) {
        return (int) ((float) dis / (float) screenWidth * (float) during);
    }

}
