/*
 * Makes a RecyclerView page like a pager. A PagerSnapHelper settles scrolling on one child, and a
 * PageListener receives init, selected and released callbacks. The scroll overrides store the last
 * scroll distance. Child detach reads its sign to report the release direction, then resets it. A
 * page is reported selected when scrolling goes idle with exactly one child laid out, or when a
 * second child attaches and that child is adapter position 0. onAttachedToWindow must run before
 * child callbacks, since it stores the RecyclerView they read.
 */
package com.coloros.yoli.small.detail.ui;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.PagerSnapHelper;
import android.util.Log;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ViewPagerLayoutManager extends LinearLayoutManager {
    private Handler mMainHandler;

    /**
     * This is created by init from both constructors, so it is non-null by the time
     * onAttachedToWindow uses it.
     */
    private PagerSnapHelper snapHelper;

    private PageListener pageListener;

    /**
     * This is assigned in onAttachedToWindow; the attach callback reads its scroll state.
     */
    private RecyclerView mRecyclerView;
    /**
     * The sign of the last scroll distance is reset to 0 on each detach, so a detach with no
     * scroll in between counts as forward.
     */
    private int lastScrollDelta;

    private RefreshLayout refreshListener;

    public ViewPagerLayoutManager(Context context, int orientation, RefreshLayout refreshL) {
        super(context, orientation, false);
        mMainHandler = new Handler();
        init();
        refreshListener = refreshL;
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout, RefreshLayout refreshL) {
        super(context, orientation, reverseLayout);
        mMainHandler = new Handler();
        init();
        refreshListener = refreshL;
    }

    private void init() {
        snapHelper = new PagerSnapHelper();
    }

    @Override
    public void collectInitialPrefetchPositions(int adapterItemCount,
                                                RecyclerView.LayoutManager.LayoutPrefetchRegistry layoutPrefetchRegistry) {
        super.collectInitialPrefetchPositions(adapterItemCount, layoutPrefetchRegistry);
    }

    @Override
    public void collectAdjacentPrefetchPositions(int dx, int dy, RecyclerView.State state,
                                                 RecyclerView.LayoutManager.LayoutPrefetchRegistry layoutPrefetchRegistry) {
        super.collectAdjacentPrefetchPositions(dx, dy, state, layoutPrefetchRegistry);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Attaching the snap helper makes a drag or fling settle on a single page.
        snapHelper.attachToRecyclerView(view);
        mRecyclerView = view;
        // Removing before adding keeps a repeated window attach from registering the listener
        // twice, which would double every callback.
        mRecyclerView.removeOnChildAttachStateChangeListener(childAttachListener);
        mRecyclerView.addOnChildAttachStateChangeListener(childAttachListener);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }


    private RecyclerView.OnChildAttachStateChangeListener childAttachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // This is the number of children currently laid out; the very first page attaching
            // alone gives 1 and triggers onInitComplete with that view.
            int childCount = getChildCount();


            if (pageListener != null) {
                if (childCount == 1) {
                    pageListener.onInitComplete(view);
                } else if (childCount == 2){
                    if (view == null) return;
                    int position = getPosition(view);
                    int state = mRecyclerView.getScrollState();

                    if (pageListener != null) {
                        // only the first page is reported as selected when the second child attaches
                        if (position >= 0 && position < getItemCount() && position == 0) {
                            // isBottom is true only when position 0 is also the last item, i.e. a
                            // one-item adapter.
                            boolean isBottom = position == getItemCount() - 1;
                            Log.e("ViewPagerLayoutManager", "mLayoutManager onChildViewAttachedToWindow positionIdle = " + position + " " + state);
                            pageListener.onPageSelected(position, isBottom);
                        }
                    }
                }

            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {

            // For example, dy = +30 toward later items reports onPageRelease(true, pos), while dy
            // = -30 reports false for the detached view.
            if (lastScrollDelta >= 0) {
                if (pageListener != null) {
                    pageListener.onPageRelease(true, getPosition(view));
                }
            } else {
                if (pageListener != null) {
                    pageListener.onPageRelease(false, getPosition(view));
                }
            }
            // The reset keeps one scroll's direction from leaking into a later, unrelated detach.
            lastScrollDelta = 0;
        }
    };


    @Override
    public void onScrollStateChanged(int state) {
        int positionSelect;
        switch (state) {
            //停止滚动
            case RecyclerView.SCROLL_STATE_IDLE:
                // The snap view is the child the helper would settle on; with no children it is
                // null and the method returns without reporting.
                View view = snapHelper.findSnapView(this);
                if (view == null) return;
                positionSelect = getPosition(view);
                Log.e("ViewPagerLayoutManager", "mLayoutManager onPageSelected onScrollStateChanged SCROLL_STATE_IDLE " + positionSelect
                        + " " + getChildCount());
                if (pageListener != null) {
                    int childCount = getChildCount();
                    // Selection is reported only once a single page fills the view. For example,
                    // with 10 items, settling on position 9 gives isBottom true.
                    if (childCount == 1) {
                        boolean isBottom = positionSelect == getItemCount() - 1;
                        pageListener.onPageSelected(positionSelect, isBottom);
                    }
                }

                break;
            //拖动
            case RecyclerView.SCROLL_STATE_DRAGGING:
                View viewDragging = snapHelper.findSnapView(this);
                if (viewDragging == null) return;
                positionSelect = getPosition(viewDragging);


                break;
            //惯性滚动
            case RecyclerView.SCROLL_STATE_SETTLING:
                View viewSettling = snapHelper.findSnapView(this);
                if (viewSettling == null) return;
                positionSelect = getPosition(viewSettling);

                break;
            default:
                break;
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The distance is recorded before delegating, so the detach that this scroll causes sees
        // its direction.
        lastScrollDelta = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        lastScrollDelta = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }


    /**
     * The listener may stay null; every callback checks it, so paging works silently until one is
     * set.
     */
    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }


}
