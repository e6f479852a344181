/*
 * Scales a NearAppBarLayout header from the on-screen position of a scrolling view below it. The
 * first qualifying nested-scroll start records the header's height and scale range and attaches a
 * scroll listener to the target. After that, each scroll of the target runs onListScroll, which
 * turns the target's position into a fraction and passes it to the header.
 */
package com.heytap.uccreditlib.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.privevik.ScaleScrollChangeListener;
import com.heytap.nearx.theme1.color.support.design.widget.NearAppBarLayout;

public class HeadScaleBehavior extends CoordinatorLayout.Behavior<NearAppBarLayout> implements AbsListView.OnScrollListener {
    public NearAppBarLayout mAppBarLayout;

    public int mMaxHeight = 0;
    public int mTotalScaleRange = 0;
    public View mScrollView;


    public HeadScaleBehavior() {
        super();
    }

    public HeadScaleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, NearAppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Qualifies only for vertical scrolls, a header with scaleable children, and a target that
        // leaves no more room above it than the header's height.
        final boolean started = (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0 && child.hasScaleableChildren() && coordinatorLayout.getHeight() - directTargetChild.getHeight() <= child.getHeight();

        // State is captured once; later starts skip this unless the stored values are still zero.
        if (started && (mMaxHeight <= 0 || mTotalScaleRange <= 0)) {
            mMaxHeight = child.getMeasuredHeight();
            mTotalScaleRange = child.getTotalScaleRange();
            mAppBarLayout = child;
            mScrollView = target;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                target.setOnScrollChangeListener(new ScaleScrollChangeListener(this));
            } else if (target instanceof AbsListView) {
                ((AbsListView) target).setOnScrollListener(this);
            }
        }

        // Always false, so the behavior never takes part in the nested scroll itself and only uses
        // the start to hook the target.
        return false;
    }

    public int[] location = new int[2];
    public int mCurrentOffset;
    public View mChild;

    public final void onListScroll() {
        int offset = 0;
        // Tracks the first visible child, falling back to the scrolling view itself.
        mChild = null;
        if (mScrollView instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) mScrollView;
            if (parent.getChildCount() > 0) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    if (parent.getChildAt(i).getVisibility() == View.VISIBLE) {
                        mChild = parent.getChildAt(i);
                        break;
                    }
                }
            }
        }
        if (mChild == null) {
            mChild = mScrollView;
        }

        // With mMaxHeight 200, a screen top of 50 gives offset 150 and fraction 0.75, a negative
        // top gives 200, and a top below 200 gives 0.
        mChild.getLocationOnScreen(location);
        if (location[1] < 0) {
            offset = mMaxHeight;
        } else if (location[1] <= mMaxHeight) {
            offset = mMaxHeight - location[1];
        }

        // Skips dispatch when the offset is unchanged since the last scroll.
        if (mCurrentOffset == offset) {
            return;
        }
        mCurrentOffset = offset;
        float percentage = (float) Math.abs(mCurrentOffset) / (float) mMaxHeight;
        mAppBarLayout.dispatchScaleRange(percentage);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        onListScroll();
    }
}
