package com.yy.mobile.ui.widget;

import android.view.View;
import android.widget.AbsListView;

/**
 * Loads the next page when a list is scrolled to its end: if the listener agrees, the footer
 * shows its spinner and the listener loads; onLoadComplete ends the load and hides the footer.
 */
public class EndlessListScrollListener implements AbsListView.OnScrollListener {

    public interface EndlessListener {
        void onLoadData();

        /**
         * False refuses the load (a refresh is running, or the last page is reached).
         */
        boolean shouldLoadData();
    }

    private final StatusLayout mStatusLayout;
    private EndlessListener mListener;
    private AbsListView.OnScrollListener mParentOnScrollListener;
    private boolean mLoading;
    private int mVisibleThreshold;

    public EndlessListScrollListener(StatusLayout statusLayout) {
        mStatusLayout = statusLayout;
    }

    public void setListener(EndlessListener listener) {
        mListener = listener;
    }

    /**
     * Loads the next page when this many rows or fewer are left below the visible ones.
     */
    public void setVisibleThreshold(int visibleThreshold) {
        mVisibleThreshold = visibleThreshold;
    }

    /**
     * Also hands every scroll callback to this listener (e.g. one that pauses image loading).
     */
    public void setParentOnScrollListener(AbsListView.OnScrollListener parentOnScrollListener) {
        mParentOnScrollListener = parentOnScrollListener;
    }

    public void onLoadComplete() {
        mLoading = false;
        if (mStatusLayout != null) {
            mStatusLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mParentOnScrollListener != null) {
            mParentOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mParentOnScrollListener != null) {
            mParentOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if (mLoading || mListener == null || totalItemCount == 0
                || firstVisibleItem + visibleItemCount + mVisibleThreshold < totalItemCount) {
            return;
        }
        if (mListener.shouldLoadData()) {
            mLoading = true;
            if (mStatusLayout != null) {
                mStatusLayout.setVisibility(View.VISIBLE);
                mStatusLayout.showLoadMore();
            }
            mListener.onLoadData();
        }
    }
}
