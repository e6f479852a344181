package com.yy.mobile.ui.widget.swipeloadingview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Watches the touches that pass over a live screen and reports swipes to an OnSwipeListener.
 * The working mode is a mask: MODE_VERTICAL lets a swipe that starts between the top and bottom
 * limit heights go up or down a page (position +1 or -1); MODE_LANDSCAPE moves the translate view
 * to the right edge (LANDSCAPE_CLEARED) when the finger goes right past the minimum threshold and
 * below the maximum, and back (LANDSCAPE_SHOWN) the other way; a shorter swipe springs back
 * (LANDSCAPE_CANCELED). A tap with no swipe is a click.
 */
public class SwipeDetectorView extends FrameLayout {

    public static final int MODE_VERTICAL = 1;
    public static final int MODE_LANDSCAPE = 2;

    public static final int GRAVITY_LEFT = 1;
    public static final int GRAVITY_TOP = 2;
    public static final int GRAVITY_RIGHT = 3;
    public static final int GRAVITY_BOTTOM = 4;

    public static final int LANDSCAPE_SHOWN = 0;
    public static final int LANDSCAPE_CANCELED = 1;
    public static final int LANDSCAPE_CLEARED = 2;

    private static final long ANIMATION_DURATION = 300L;

    private OnSwipeListener mOnSwipeListener;
    private View mTranslateView;
    private int mWorkingMode = MODE_VERTICAL;
    private boolean mEnableSwipe = true;
    private int mMinimumLandScapeThreshold;
    private int mMaximumLandScapeThreshold = Integer.MAX_VALUE;
    private int mTopLimitSwipeHeight;
    private int mBottomLimitSwipeHeight = Integer.MAX_VALUE;
    private int mCurrentPosition = -1;
    private int mLandscapeState = LANDSCAPE_SHOWN;
    private final int mTouchSlop;

    private float mDownX;
    private float mDownY;
    private int mGravity;

    public SwipeDetectorView(Context context) {
        this(context, null);
    }

    public SwipeDetectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        mOnSwipeListener = listener;
    }

    public void setmTranslateView(View translateView) {
        mTranslateView = translateView;
    }

    public void setWorkingMode(int workingMode) {
        mWorkingMode = workingMode;
    }

    public void setEnableSwipe(boolean enableSwipe) {
        mEnableSwipe = enableSwipe;
    }

    public void setMinimumLandScapeThreshold(int threshold) {
        mMinimumLandScapeThreshold = threshold;
    }

    public void setMaximumLandScapeThreshold(int threshold) {
        mMaximumLandScapeThreshold = threshold;
    }

    public void setTopLimitSwipeHeight(int height) {
        mTopLimitSwipeHeight = height;
    }

    public void setBottomLimitSwipeHeight(int height) {
        mBottomLimitSwipeHeight = height;
    }

    public void setCurrentPosition(int position) {
        mCurrentPosition = position;
        mLandscapeState = LANDSCAPE_SHOWN;
    }

    public void onDestroyView() {
        if (mTranslateView != null) {
            mTranslateView.animate().cancel();
        }
        mOnSwipeListener = null;
        mTranslateView = null;
    }

    private boolean isCleared() {
        return mLandscapeState == LANDSCAPE_CLEARED;
    }

    /** Picks the swipe's gravity once the finger passes the touch slop, or 0 for none allowed. */
    private int pickGravity(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (Math.abs(dx) < mTouchSlop && Math.abs(dy) < mTouchSlop) {
            return 0;
        }
        if (Math.abs(dx) > Math.abs(dy)) {
            if ((mWorkingMode & MODE_LANDSCAPE) == 0) {
                return 0;
            }
            if (dx > 0 && !isCleared()) {
                return GRAVITY_RIGHT;
            }
            return dx < 0 && isCleared() ? GRAVITY_LEFT : 0;
        }
        if ((mWorkingMode & MODE_VERTICAL) == 0 || isCleared()
                || mDownY < mTopLimitSwipeHeight || mDownY > mBottomLimitSwipeHeight) {
            return 0;
        }
        return dy > 0 ? GRAVITY_BOTTOM : GRAVITY_TOP;
    }

    private boolean isLandscape(int gravity) {
        return gravity == GRAVITY_LEFT || gravity == GRAVITY_RIGHT;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mEnableSwipe) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mGravity = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return mGravity != 0 || startSwipe(ev);
            default:
                return false;
        }
    }

    private boolean startSwipe(MotionEvent ev) {
        mGravity = pickGravity(ev);
        if (mGravity == 0) {
            return false;
        }
        if (mOnSwipeListener != null) {
            mOnSwipeListener.setSwipeIntercetpTouch(!isLandscape(mGravity));
            mOnSwipeListener.onSwipeStart(mGravity);
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mGravity = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mEnableSwipe && (mGravity != 0 || startSwipe(event))) {
                    onSwipeMove(event);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mGravity == 0) {
                    performClick();
                } else {
                    onSwipeEnd(event);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mGravity != 0) {
                    onSwipeEnd(event);
                }
                return true;
            default:
                return true;
        }
    }

    private void onSwipeMove(MotionEvent event) {
        float dx = event.getX() - mDownX;
        int dy = (int) (event.getY() - mDownY);
        if (isLandscape(mGravity)) {
            if (mTranslateView != null) {
                float start = isCleared() ? getWidth() : 0;
                mTranslateView.setTranslationX(Math.max(0, Math.min(getWidth(), start + dx)));
            }
        } else if (mOnSwipeListener != null) {
            mOnSwipeListener.onSwiping(Math.abs(dy), dy);
            mOnSwipeListener.onSwipeDistance(dy);
        }
    }

    private void onSwipeEnd(MotionEvent event) {
        int gravity = mGravity;
        mGravity = 0;
        OnSwipeListener listener = mOnSwipeListener;
        if (isLandscape(gravity)) {
            float distance = Math.abs(event.getX() - mDownX);
            boolean done = event.getActionMasked() == MotionEvent.ACTION_UP
                    && distance >= mMinimumLandScapeThreshold && distance <= mMaximumLandScapeThreshold;
            int index = !done ? LANDSCAPE_CANCELED : gravity == GRAVITY_RIGHT ? LANDSCAPE_CLEARED : LANDSCAPE_SHOWN;
            if (done) {
                mLandscapeState = index;
            }
            if (mTranslateView != null) {
                ObjectAnimator.ofFloat(mTranslateView, "translationX", mTranslateView.getTranslationX(),
                        isCleared() ? getWidth() : 0f).setDuration(ANIMATION_DURATION).start();
            }
            if (listener != null) {
                listener.onSwipeLandScape(index);
            }
            return;
        }
        if (listener == null) {
            return;
        }
        listener.setSwipeIntercetpTouch(false);
        float distance = Math.abs(event.getY() - mDownY);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && distance > getHeight() / 4f) {
            listener.onSwipeFinished(gravity);
            listener.onPostSwipe(gravity == GRAVITY_TOP ? mCurrentPosition + 1 : mCurrentPosition - 1);
        } else {
            listener.onSwipeCanceled(gravity);
        }
    }
}
