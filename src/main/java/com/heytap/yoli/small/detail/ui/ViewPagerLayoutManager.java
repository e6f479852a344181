/*
 * A LinearLayoutManager that makes a RecyclerView page one item at a time by attaching a
 * PagerSnapHelper, optionally the fling variant, and reports page events to a ViewPagerListener2.
 * When scrolling goes idle, the snapped child's position is reported as selected, together with
 * whether it is the last item. The first child attach fires onInitComplete once, until
 * setIsFirst(false) re-arms it. Each child detach reports a release whose direction comes from the
 * last scroll delta. The snap helper and child listener are hooked up only in onAttachedToWindow.
 */
package com.heytap.yoli.small.detail.ui;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.browser.common.log.CommonLog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ViewPagerLayoutManager extends LinearLayoutManager {

    private static final String TAG = "ViewPagerLayoutManager";

    /**
     * Chosen in init from the constructor flag and attached to the RecyclerView in
     * onAttachedToWindow.
     */
    private PagerSnapHelper mPagerSnapHelper;
    private RecyclerView mRecyclerView;
    private Handler mMainHandler = new Handler();
    private RefreshLayout mRefreshLayout;

    private ViewPagerListener2 pageListener;
    /**
     * Delta from whichever scroll method ran last; its sign decides the release direction, and it
     * is reset to 0 after each detach.
     */
    private int lastScrollDy;
    /**
     * Guard so that onInitComplete fires only once; it starts false.
     */
    private boolean isFirst = false;

    public ViewPagerLayoutManager(Context context, int orientation
        , RefreshLayout refreshLayout, boolean flingEnable) {
        super(context, orientation, false);
        init(flingEnable);

        mRefreshLayout = refreshLayout;
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout
        , RefreshLayout refreshLayout, boolean flingEnable) {
        super(context, orientation, reverseLayout);
        init(flingEnable);

        mRefreshLayout = refreshLayout;
    }

    /**
     * Passing false lets the next child attach fire onInitComplete again.
     */
    public void setIsFirst(boolean first) {
        isFirst = first;
    }

    private void init(boolean flingEnable) {
        if (flingEnable) {
            mPagerSnapHelper = new FlingPagerSnapHelper();
        } else {
            mPagerSnapHelper = new PagerSnapHelper();
        }
    }

    @Override
    public void collectInitialPrefetchPositions(int adapterItemCount,
                                                LayoutPrefetchRegistry layoutPrefetchRegistry) {
        super.collectInitialPrefetchPositions(adapterItemCount, layoutPrefetchRegistry);
    }

    @Override
    public void collectAdjacentPrefetchPositions(int dx, int dy, RecyclerView.State state,
                                                 LayoutPrefetchRegistry layoutPrefetchRegistry) {
        super.collectAdjacentPrefetchPositions(dx, dy, state, layoutPrefetchRegistry);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mPagerSnapHelper.attachToRecyclerView(view);
        mRecyclerView = view;
        // Removing before adding keeps a single registration if the manager is attached again.
        mRecyclerView.removeOnChildAttachStateChangeListener(childAttachListener);
        mRecyclerView.addOnChildAttachStateChangeListener(childAttachListener);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        CommonLog.i("SmallVideoDetailActivit", "onScrollStateChanged state " + state);
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE://静止
                // The child nearest the snap point, or null when there are no children.
                View viewIdle = mPagerSnapHelper.findSnapView(this);
                if (viewIdle != null) {
                    CommonLog.i("SmallVideoDetailActivit", "onScrollStateChanged viewIdle!=null");
                    int index = getPosition(viewIdle);
                    CommonLog.i("SmallVideoDetailActivit", "onScrollStateChanged getChildCount() = " + getChildCount() + " " + index);
                    if(pageListener != null) {
                        // isBottom is true only for the last adapter item, for example index 9 of
                        // 10 items.
                        pageListener.onPageSelected(index, (index == getItemCount() - 1));
                    }
                }
                break;
        }
    }

    /**
     * Smoothly scrolls by the remaining distance to the snap target. It does nothing before
     * attach, without a layout manager, without a snap view, or when the view is already aligned.
     */
    public void snapToTargetExistingView() {
        if (mRecyclerView == null) return;
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        if (manager == null) return;
        View view = mPagerSnapHelper.findSnapView(manager);
        if (view == null) return;

        int[] snapDistance = mPagerSnapHelper.calculateDistanceToFinalSnap(manager, view);
        if (snapDistance[0] != 0 || snapDistance[1] != 0) {
            mRecyclerView.smoothScrollBy(snapDistance[0], snapDistance[1]);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return super.canScrollVertically();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        lastScrollDy = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Horizontal deltas share the field, so release direction works in either orientation.
        lastScrollDy = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    public void setOnViewPagerListener(ViewPagerListener2 listener) {
        pageListener = listener;
    }

    private RecyclerView.OnChildAttachStateChangeListener childAttachListener
        = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            int index = getPosition(view);
            if (pageListener != null && !isFirst) {
                pageListener.onInitComplete(view);
                isFirst = true;
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            // dy=12 moves toward later items, so the detached view is released with isNext true;
            // dy=-12 gives false.
            if (lastScrollDy >= 0) {
                if(pageListener != null) {
                    pageListener.onPageRelease(true, getPosition(view));
                }
            } else {
                if(pageListener != null) {
                    pageListener.onPageRelease(false, getPosition(view));
                }
            }
            // The reset makes later detaches that are not caused by scrolling count as forward.
            lastScrollDy = 0;
        }
    };
}
