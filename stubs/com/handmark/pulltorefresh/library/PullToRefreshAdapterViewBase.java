// Stand-in for handmark Android-PullToRefresh's PullToRefreshAdapterViewBase (not served): a
// PullToRefreshBase around a list-like view, ready to pull at its first or last row.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        ((AdapterView<ListAdapter>) getRefreshableView()).setAdapter(adapter);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        getRefreshableView().setOnScrollListener(listener);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    @Override
    protected boolean isReadyForPullStart() {
        T view = getRefreshableView();
        if (view.getAdapter() == null || view.getAdapter().isEmpty()) {
            return true;
        }
        // Only row 0 counts here, tested against top padding; the library also accepts row 1 and
        // tests against the view's top.
        if (view.getFirstVisiblePosition() == 0) {
            View first = view.getChildAt(0);
            return first != null && first.getTop() >= view.getPaddingTop();
        }
        return false;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        T view = getRefreshableView();
        if (view.getAdapter() == null || view.getAdapter().isEmpty()) {
            return true;
        }
        int last = view.getCount() - 1;
        // The library also accepts the row before the last one.
        if (view.getLastVisiblePosition() >= last) {
            View lastChild = view.getChildAt(view.getLastVisiblePosition() - view.getFirstVisiblePosition());
            return lastChild != null && lastChild.getBottom() <= view.getHeight() - view.getPaddingBottom();
        }
        return false;
    }
}
