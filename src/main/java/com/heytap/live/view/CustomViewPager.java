/*
 * A ViewPager whose padding area still shows neighboring pages, whose swiping can be switched off,
 * and which draws children so that the one nearest the pager's center is drawn last and sits on
 * top. onPageScrolled records the scrolled position, which onTouchEvent compares with the current
 * item. getChildDrawingOrder rebuilds a distance-to-index table from on-screen positions and
 * serves each drawing slot from it.
 */
package com.heytap.live.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Collections;

public class CustomViewPager extends ViewPager {
    /**
     * Sorted horizontal distances of the children's centers from the pager's center, rebuilt by
     * getChildDrawingOrder.
     */
    private ArrayList<Integer> childCenterXAbs = new ArrayList<>();
    @SuppressLint("UseSparseArrays")
    private SparseArray<Integer> childIndex = new SparseArray<>();

    /**
     * Page index last reported by onPageScrolled.
     */
    private int          mScrollPosition;
    private boolean mEnabledSwipe = true;

    public CustomViewPager(Context context) {
        super(context);
        init();
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Without this, pages in the padding area would be clipped and neighbors hidden.
        setClipToPadding(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setEnabledSwipe(boolean enabled) {
        mEnabledSwipe = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With swiping disabled the pager never takes touches from its children.
        if (mEnabledSwipe) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }


    @Override
    protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        mScrollPosition = position;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // While the current item and the scrolled position differ by more than one page, move
            // events are consumed so the drag cannot shift the position.
            if (Math.abs(getCurrentItem() - mScrollPosition) > 1) {
                // Ignoring the touch event, So that the position will not be modified.
                return true;
            }
        }
        // If check fails, forward it to ViewPager.
        return super.onTouchEvent(event);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // 距离中心越远的子View越先绘制，居中的子View位于最上层
        if (i == 0 || childIndex.size() != childCount) {
            childCenterXAbs.clear();
            childIndex.clear();
            int centerX = getViewCenterX(this);
            for (int index = 0; index < childCount; ++index) {
                int abs = Math.abs(centerX - getViewCenterX(getChildAt(index)));
                // Two children at equal distance would overwrite each other's key, so the second
                // one is stored one pixel farther.
                if (childIndex.get(abs) != null) {
                    ++abs;
                }
                childCenterXAbs.add(abs);
                childIndex.append(abs, index);
            }
            Collections.sort(childCenterXAbs);
        }

        // Slots are filled from the farthest distance down. Example: distances 300, 0, 300 become
        // 300, 0, 301; sorted 0, 300, 301; slot 0 draws child 2, slot 1 child 0, slot 2 child 1,
        // which ends on top.
        return childIndex.get(childCenterXAbs.get(childCount - 1 - i));
    }

    private int getViewCenterX(View v) {
        // Uses screen coordinates for both the pager and its children, so their centers are
        // compared on the same basis.
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        return loc[0] + v.getWidth() / 2;
    }
}
