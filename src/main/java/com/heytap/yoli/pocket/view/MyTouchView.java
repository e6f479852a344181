/*
 * A ConstraintLayout that lets a leftward finger drag push its parent's horizontal scroll from 0
 * toward the screen width. On release, the parent either settles fully at the screen width or
 * springs back to 0. dispatchTouchEvent samples velocity for every gesture. onInterceptTouchEvent
 * claims a move once it locks as leftward-horizontal, unless the down landed inside the view
 * returned by TouchAction. onTouchEvent then drags the parent and starts the settle animation on
 * the Scroller given to setScroll; computeScroll applies each frame and forwards it to
 * TouchViewCommon. setScroll must be called before touches arrive, because mScroller is read on
 * ACTION_DOWN.
 */
package com.heytap.yoli.pocket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.util.DisplayUtils2;

public class MyTouchView extends ConstraintLayout {

    private float mTouchSlop;
    private float lastDownX, lastDownY;
    private float firstMoveX;
    /**
     * Horizontal finger travel in pixels since the first drag move; negative when the finger moves
     * left. It is zeroed on each down and is not cleared by resetTouch.
     */
    private int dx;
    private Scroller mScroller;
    private View mParentView;
    /**
     * Direction lock for the current gesture. Once either flag is set, neither is re-evaluated
     * until resetTouch.
     */
    private boolean horAble, verAble;
    private VelocityTracker mVelocityTracker;
    private int mMinimumVelocity;
    /**
     * Velocity in pixels per second, captured on UP/CANCEL before the event is passed down, so the
     * release branch of onTouchEvent reads the current gesture's value.
     */
    private float xVelocity;
    private TouchAction mITouchAction;
    private boolean allowHorTouchMove = true;

    /**
     * Scroll x at which the parent counts as fully open, and the distance that takes the full
     * SCROLL_DURING_TIME to animate.
     */
    private final int mScreenWidth;
    private final int SCROLL_DURING_TIME = 500;
    private TouchViewCommon mTouchViewCommon;
    /**
     * Set on down when the touch lies inside needTouchView(); it then keeps every move of that
     * gesture with the children until resetTouch.
     */
    private boolean mOtherViewNeedTouch;

    public MyTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScreenWidth = DisplayUtils2.getScreenWidth(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setScroll(Scroller scroller, TouchViewCommon touchViewCommon) {
        mScroller = scroller;
        mTouchViewCommon = touchViewCommon;
    }

    public void setNeedTouchViewListener(TouchAction iTouchAction) {
        mITouchAction = iTouchAction;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // resetTouch recycles the tracker at the end of each gesture, so a new one is
                // obtained here or an existing one cleared.
                initOrResetVelocityTracker();
                mVelocityTracker.addMovement(ev);
                dx = 0;
                Log.d("zb", "dispatchTouchEvent  ACTION_DOWN");
                break;
            case MotionEvent.ACTION_MOVE:
                mVelocityTracker.addMovement(ev);
                Log.d("zb", "dispatchTouchEvent  ACTION_MOVE");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.addMovement(ev);
                // Units of 1000 make getXVelocity report pixels per second, the same unit as
                // mMinimumVelocity.
                mVelocityTracker.computeCurrentVelocity(1000);
                xVelocity = mVelocityTracker.getXVelocity();
                // This runs before super dispatch, so onTouchEvent sees the UP with firstMoveX and
                // the locks already cleared, while dx and xVelocity are kept.
                resetTouch();
                Log.d("zb", "dispatchTouchEvent  ACTION_UP  速度=" + xVelocity);
                break;
        }
        return super.dispatchTouchEvent(ev);

    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Raw screen coordinates are used so the values are not shifted by the parent's own
        // scrolling.
        float currentX = ev.getRawX();
        float currentY = ev.getRawY();
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastDownX = currentX;
                lastDownY = currentY;
                Log.d("zb", "onInterceptTouchEvent  ACTION_DOWN");
                if (mITouchAction != null) {
                    mOtherViewNeedTouch = isTransformedTouchPointInView(mITouchAction.needTouchView(), ev);
                    Log.d("zb", "有view=" + mOtherViewNeedTouch);
                    if (mOtherViewNeedTouch) {
                        return false;
                    }
                }
                // The down is intercepted only while a settle animation is still running, which
                // keeps it from reaching child views mid-animation.
                return mScroller.isFinished() ? false : true;

            case MotionEvent.ACTION_MOVE:

                if (mOtherViewNeedTouch) {
                    return false;
                }

                float deltaX = currentX - lastDownX;
                float deltaY = currentY - lastDownY;

                if (!verAble && !horAble) {
                    // Only leftward movement past the slop that dominates the vertical component
                    // locks horizontal. With slop 24, a move of (-30, 10) sets horAble, while (30,
                    // 10) sets neither flag.
                    if (deltaX < -mTouchSlop && Math.abs(deltaX) > Math.abs(deltaY)) {
                        horAble = true;
                    }
                    if (Math.abs(deltaY) > mTouchSlop && Math.abs(deltaY) > Math.abs(deltaX)) {
                        verAble = true;
                    }
                }

                Log.d("zb", "onInterceptTouchEvent  ACTION_MOVE");
                // After horAble is set, the rest of the gesture goes to onTouchEvent.
                return horAble;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                resetTouch();
                Log.d("zb", "onInterceptTouchEvent  ACTION_UP");
                return super.onInterceptTouchEvent(ev);
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Dragging and settling happen only when no animation is running and horizontal movement
        // has not been disabled through setAllowHorTouchMove.
        if (mScroller.isFinished() && allowHorTouchMove) {
            mParentView = (View) getParent();
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    // Zero marks the anchor as unset, so the first MOVE that reaches here becomes
                    // the anchor. The drag therefore starts where interception happened, not at
                    // the down point.
                    if (firstMoveX == 0)
                        firstMoveX = ev.getRawX();
                    dx = (int) (ev.getRawX() - firstMoveX);
                    // Leftward travel becomes a positive scroll, and rightward travel past the
                    // anchor is clamped to 0. For example, a finger 120 px left of the anchor
                    // gives dx = -120 and scrollTo(120).
                    int tempX = Math.max(-dx, 0);
                    mParentView.scrollTo(tempX, 0);
                    Log.d("zb", "onTouchEvent  ACTION_MOVE");
                    return super.onTouchEvent(ev);

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The view opens on a leftward fling faster than the system minimum, or after
                    // dragging over a quarter of the screen. With a width of 1080, that means dx <
                    // -270.
                    if (xVelocity < -mMinimumVelocity || dx < -mScreenWidth / 4) {
                        scrollToRight();
                    } else {
                        // Otherwise the parent animates back from its current scroll x to 0.
                        int destx = -mParentView.getScrollX();
                        mScroller.startScroll(mParentView.getScrollX(), 0, destx, 0, getScrollTime(mScreenWidth, Math.abs(destx), SCROLL_DURING_TIME));
                        invalidate();
                    }
                    resetTouch();
                    Log.d("zb", "onTouchEvent  ACTION_UP");
                    break;
            }
        }

        return super.onTouchEvent(ev);
    }

    /**
     * Animates the parent from its current scroll x to mScreenWidth. For example, with scroll x
     * 300 and width 1080, it moves 780 px over 780/1080*500 ≈ 361 ms.
     */
    public void scrollToRight() {
        mParentView = (View) getParent();
        int destx = mParentView.getScrollX();
        int moveDis = mScreenWidth - destx;
        mScroller.startScroll(mParentView.getScrollX(), 0, moveDis, 0, getScrollTime(mScreenWidth, Math.abs(moveDis), SCROLL_DURING_TIME));
        invalidate();
    }

    public void setAllowHorTouchMove(boolean allowHorTouchMove) {
        this.allowHorTouchMove = allowHorTouchMove;
    }

    @Override
    public void computeScroll() {
        mParentView = (View) getParent();
        // computeScrollOffset is true while the animation runs. Each frame moves the parent, lets
        // TouchViewCommon check for an endpoint, and invalidates to request the next frame.
        if (mScroller.computeScrollOffset()) {
            mParentView.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            CommonLog.debug("zb", "左边滑动" + mScroller.getCurrX());
            mTouchViewCommon.computeScroll();
            invalidate();
        }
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
     * Clears the per-gesture state and releases the velocity tracker. dx and xVelocity are left
     * for the release logic.
     */
    public void resetTouch() {
        firstMoveX = 0;
        horAble = false;
        verAble = false;
        mOtherViewNeedTouch = false;
        recycleVelocityTracker();
    }

    /**
     * Converts the raw touch point into the view's local space by subtracting the view's window
     * position, then tests it against the view's width and height. A null view gives false, so
     * nothing is excluded.
     */
    protected boolean isTransformedTouchPointInView(View view, MotionEvent event) {
        if (view == null) {
            return false;
        }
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

    /**
     * Supplies the view whose touches must not be intercepted, and receives the open callbacks
     * that TouchViewCommon fires when an animation reaches an endpoint.
     */
    public interface TouchAction {
        View needTouchView();

        void openLeftViewComplete();

        void openRightViewComplete();
    }

    /**
     * Duration scales linearly with distance: the full width takes `during` ms. For example, 540
     * of 1080 px takes 250 ms, and a zero distance takes 0 ms.
     */
    private int getScrollTime(int screenWidth, int dis, int during) {
        return (int) ((float) dis / (float) screenWidth * (float) during);
    }

}
