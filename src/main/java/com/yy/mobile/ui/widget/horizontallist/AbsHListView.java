/*
 * Puts one horizontal LinearLayout, row, inside the scroll view; subclasses fill it, and
 * position-based scrolling reads its children's left edges. Touch events drive the scroll state: a
 * move means touch scrolling, and up or cancel means idle. Every scroll change counts the row's
 * children that overlap the visible window and reports the first index, the count and the total.
 */
package com.yy.mobile.ui.widget.horizontallist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * The base of the horizontal list: the items stand in one row that scrolls sideways, and an
 * OnScrollListener hears of the scroll state and of the items in sight. smoothScrollBy(dx, dy)
 * is the scroll view's own: it scrolls sideways by dx.
 */
public abstract class AbsHListView extends AdapterView<ListAdapter> {

    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;

        void onScrollStateChanged(AbsHListView view, int scrollState);

        void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    /**
     * Holds one child per item in adapter order, so a child's index is its position; it is the
     * scroll view's only child.
     */
    protected final LinearLayout row;
    private OnScrollListener onScrollListener;
    /**
     * Starts idle, so the first move of a drag reports TOUCH_SCROLL.
     */
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;

    public AbsHListView(Context context) {
        this(context, null);
    }

    public AbsHListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    /** Scrolls so that the item at position starts at the left edge. */
    public void setSelection(final int position) {
        // Posted so it runs after layout, when getLeft is set. Run at once right after the row is
        // filled, it would read 0 for every child.
        post(new Runnable() {
            @Override
            public void run() {
                // Checked at run time, so a position the row no longer has by then is ignored.
                if (position >= 0 && position < row.getChildCount()) {
                    scrollTo(row.getChildAt(position).getLeft(), 0);
                }
            }
        });
    }

    public void smoothScrollToPosition(int position) {
        if (position >= 0 && position < row.getChildCount()) {
            smoothScrollTo(row.getChildAt(position).getLeft(), 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A fling after ACTION_UP is not tracked; the state turns idle on up even while the view
        // keeps scrolling.
        if (action == MotionEvent.ACTION_MOVE) {
            setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
        }
        return super.onTouchEvent(ev);
    }

    private void setScrollState(int state) {
        // A run of MOVE events reports TOUCH_SCROLL only once, and an UP while idle reports
        // nothing.
        if (state != scrollState) {
            scrollState = state;
            if (onScrollListener != null) {
                onScrollListener.onScrollStateChanged(this, state);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener == null) {
            return;
        }
        int first = -1;
        int visible = 0;
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            // A child is in sight when it overlaps the window from l to l + width. With width 300
            // and l 100, a child spanning 80 to 120 counts, and one ending exactly at 100 does
            // not.
            if (child.getRight() > l && child.getLeft() < l + getWidth()) {
                if (first < 0) {
                    first = i;
                }
                visible++;
            }
        }
        // When no child is in sight, first stays -1 and is reported as 0, with a count of 0.
        onScrollListener.onScroll(this, Math.max(first, 0), visible, row.getChildCount());
    }
}
