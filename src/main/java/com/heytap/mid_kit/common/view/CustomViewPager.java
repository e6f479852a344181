/*
 * ViewPager that draws its children by distance from the pager's center, farthest first, so the
 * child nearest the center is drawn last and ends up on top. Swipe interception can be switched
 * off. Move events are swallowed while the current item is more than one page away from the last
 * scrolled position.
 */
package com.heytap.mid_kit.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 添加子布局绘制顺序，默认从左到右绘制，调整为从中心到边缘绘制
 */
public class CustomViewPager extends ViewPager {
    /**
     * childCenterXAbs holds the distances sorted ascending; childIndex maps each distance to the
     * index of its child.
     */
    private ArrayList<Integer> childCenterXAbs = new ArrayList<>();
    @SuppressLint({"UseSparseArrays"})
    private SparseArray<Integer> childIndex = new SparseArray<>();
    /**
     * The page index reported by the latest onPageScrolled.
     */
    private int mScrollPosition;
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
        setClipToPadding(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public void setEnabledSwipe(boolean enabledSwipe) {
        mEnabledSwipe = enabledSwipe;
    }

    /**
     * With swipe disabled the pager never intercepts, so children receive the touches.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mEnabledSwipe) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
        mScrollPosition = position;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // 当前页与滚动位置相差超过一页时，直接消费移动事件
            if (Math.abs(getCurrentItem() - mScrollPosition) > 1) {
                return true;
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Rebuilt at the start of each drawing pass (i == 0) or when the child count has changed.
        // A duplicate distance is bumped by one so it gets a separate key.
        if (i == 0 || (childIndex.size() != childCount)) {
            childCenterXAbs.clear();
            childIndex.clear();

            int viewPagerCenterX = getViewCenterX(this);
            for (int index = 0; index < childCount; index++) {
                View view = getChildAt(index);
                int off = Math.abs(viewPagerCenterX - getViewCenterX(view));
                if (childIndex.get(off) != null) {
                    off++;
                }
                childCenterXAbs.add(off);
                childIndex.append(off, index);
            }
            Collections.sort(childCenterXAbs);
        }
        // i runs upward over the sorted list from the largest distance down. Example: distances 0,
        // 300 and 301 are drawn in the order 301, 300, 0.
        return childIndex.get(childCenterXAbs.get(childCount - 1 - i)).intValue();
    }


    /**
     * Uses screen coordinates, so the pager and its children are measured in one coordinate space.
     */
    private int getViewCenterX(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[0] + view.getWidth() / 2;
    }
}
