package com.heytap.mid_kit.common.view.swip;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds an activity's content and lets the user drag it to the right. Released past the threshold
 * (or flung to the right) the content slides out and the activity finishes without animation;
 * otherwise it slides back. Only drags that start within the edge size from the tracked edge count.
 */
public class SwipeBackLayout extends FrameLayout {

    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;

    /** Fraction of the width past which a released drag finishes the page. */
    private static final float DEFAULT_SCROLL_THRESHOLD = 0.3f;

    public interface SwipeBackLayoutListener {
        /**
         * @param state ViewDragHelper's state: 0 idle, 1 dragging, 2 settling
         * @param scrollPercent how far the content is out, 0..1
         */
        void onScrollStateChange(int state, float scrollPercent);

        void onEdgeTouch(int edgeFlag);

        void onScrollOverThreshold();

        /** The content has left the screen; the activity finishes next. */
        void onContentViewSwipedBack();
    }

    private final ViewDragHelper dragHelper;
    private final List<SwipeBackLayoutListener> listeners = new ArrayList<>();
    private Activity activity;
    private View contentView;
    private boolean enableGesture = true;
    private int edgeFlags = EDGE_LEFT;
    private int edgeSize;
    private float downX;
    private int contentLeft;
    private float scrollPercent;
    private boolean overThreshold;

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
        edgeSize = (int) (20 * context.getResources().getDisplayMetrics().density);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    /** Drags must start within this many px of the left edge. */
    public void setEdgeSize(int size) {
        edgeSize = size;
    }

    public void addSwipeListener(SwipeBackLayoutListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeSwipeListener(SwipeBackLayoutListener listener) {
        listeners.remove(listener);
    }

    /** Slides the content out to the right; the activity finishes when it is gone. */
    public void scrollToFinishActivity() {
        if (contentView == null) {
            return;
        }
        overThreshold = true;
        dragHelper.smoothSlideViewTo(contentView, contentView.getWidth(), 0);
        invalidate();
    }

    /** Drops a drag in progress, e.g. when the screen turns, and puts the content back. */
    public void releaseDrag() {
        dragHelper.abort();
        if (contentView != null && contentLeft != 0) {
            contentView.offsetLeftAndRight(-contentView.getLeft());
            contentLeft = 0;
            scrollPercent = 0;
        }
    }

    /**
     * Moves the activity's content from its decor view into this layout, which takes its place.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        if (decorChild == null) {
            return;
        }
        if (decorChild.getBackground() == null && background != 0) {
            decorChild.setBackgroundResource(background);
        }
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enableGesture || contentView == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        try {
            return dragHelper.shouldInterceptTouchEvent(event);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            // pointer bookkeeping can go stale when a gesture is cut short
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture || contentView == null) {
            return false;
        }
        try {
            dragHelper.processTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (contentView != null) {
            contentView.layout(contentLeft, 0, contentLeft + contentView.getMeasuredWidth(),
                    contentView.getMeasuredHeight());
        } else {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private boolean startsAtEdge() {
        return (edgeFlags & EDGE_LEFT) != 0 && downX <= edgeSize;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            boolean capture = enableGesture && child == contentView && startsAtEdge();
            if (capture) {
                overThreshold = false;
                for (SwipeBackLayoutListener l : new ArrayList<>(listeners)) {
                    l.onEdgeTouch(EDGE_LEFT);
                }
            }
            return capture;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return child.getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            int width = Math.max(changedView.getWidth(), 1);
            scrollPercent = Math.abs((float) left / width);
            invalidate();
            if (!overThreshold && scrollPercent >= DEFAULT_SCROLL_THRESHOLD
                    && dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
                overThreshold = true;
                for (SwipeBackLayoutListener l : new ArrayList<>(listeners)) {
                    l.onScrollOverThreshold();
                }
            }
            if (scrollPercent >= 1f && activity != null && !activity.isFinishing()) {
                for (SwipeBackLayoutListener l : new ArrayList<>(listeners)) {
                    l.onContentViewSwipedBack();
                }
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int width = releasedChild.getWidth();
            boolean finish = xvel > 0 || (xvel == 0 && scrollPercent > DEFAULT_SCROLL_THRESHOLD);
            dragHelper.settleCapturedViewAt(finish ? width : 0, 0);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            for (SwipeBackLayoutListener l : new ArrayList<>(listeners)) {
                l.onScrollStateChange(state, scrollPercent);
            }
        }
    }
}
