/*
 * Lays its children out side by side, each as wide as the layout, and shows one of them by
 * scrolling horizontally. Once a finger moves past the touch slop, the gesture is intercepted and
 * drags the content. On release, a Scroller snaps the content to the next page, the previous page
 * or back to the current one, and computeScroll carries the snap forward frame by frame. curScreen
 * is the page index that every jump or snap updates. The adapter hears onPageSelected only when
 * that index actually changes.
 */
package com.yy.mobile.ui.gift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.yy.mobile.ui.gift.packages.PackageAdapter;

/**
 * The gift bag's pages side by side, one screen wide each: a swipe moves to the next or the
 * previous page (a short swipe springs back), and every page change is told to the adapter.
 */
public class ScrollLayout extends ViewGroup {
    private final Scroller scroller;
    private final int touchSlop;
    /**
     * Gets page-change notices; setAdapter also hands this layout to the adapter as its container,
     * and a null adapter throws there.
     */
    private PackageAdapter adapter;
    /**
     * Index of the page shown, or of the page being snapped to.
     */
    private int curScreen;
    /**
     * x where the gesture began; the swipe distance on release is measured from it.
     */
    private float downX;
    /**
     * x of the previous move; each move scrolls by the difference from it.
     */
    private float lastX;
    /**
     * Set once a move passes the slop; it stays set until release, so the children lose the rest
     * of the gesture.
     */
    private boolean dragging;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The adapter builds its pages into this layout. */
    public void setAdapter(PackageAdapter adapter) {
        this.adapter = adapter;
        adapter.setContainer(this);
    }

    public int getCurScreen() {
        return curScreen;
    }

    /** Jumps to the page at once. */
    public void setToScreen(int screen) {
        // Clamped to the pages that exist. With no children, getChildCount() − 1 is −1 and the
        // outer max gives 0.
        int target = Math.max(0, Math.min(screen, getChildCount() - 1));
        // Stops a running snap, so computeScroll does not move away from the jump target.
        scroller.forceFinished(true);
        scrollTo(target * getWidth(), 0);
        changeScreen(target);
    }

    private void snapToScreen(int screen) {
        int target = Math.max(0, Math.min(screen, getChildCount() - 1));
        int delta = target * getWidth() - getScrollX();
        // The duration in ms equals the distance in pixels, so a 540 px snap takes 540 ms.
        scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta));
        invalidate();
        // The page counts as selected when the snap starts, not when it lands.
        changeScreen(target);
    }

    private void changeScreen(int screen) {
        // Only a real change reaches the adapter, so springing back to the same page tells it
        // nothing.
        if (screen != curScreen) {
            curScreen = screen;
            if (adapter != null) {
                adapter.onPageSelected(screen);
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // Asks for another frame while the scroller is still running.
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each page is forced to the layout's full width; its height follows the parent's
            // spec.
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        // Unless the height is exact, the layout takes the height of its tallest page.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Page i sits at x = i × width, so page 2 of a 500 px layout spans 1000..1500.
            child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
        }
        if (changed) {
            // After a size change, the scroll is moved to match the current page at the new width.
            scrollTo(curScreen * width, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // lastX is set here as well. After interception, onTouchEvent gets no DOWN event, so
            // the first drag step is measured from this point.
            downX = lastX = ev.getX();
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Content follows the finger: moving the finger 30 px left scrolls the content 30
                // px right.
                scrollBy((int) (lastX - event.getX()), 0);
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float moved = event.getX() - downX;
                // A swipe longer than a quarter of the width picks the neighbouring page, which
                // snapToScreen clamps at either end. On a 400 px layout, −120 px moves to the next
                // page and +80 px springs back.
                if (moved < -getWidth() / 4f) {
                    snapToScreen(curScreen + 1);
                } else if (moved > getWidth() / 4f) {
                    snapToScreen(curScreen - 1);
                } else {
                    snapToScreen(curScreen);
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
