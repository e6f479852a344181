/*
 * Coordinates paged loading for an expandable list: loadMore shows the footer's loading state and
 * asks the callback for the next page, and finishLoading clears the busy flag and sets the footer
 * text and drawable.
 */
package com.privevik;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.heytap.uccreditlib.widget.RefreshFooterView;

public class LoadMoreController implements OnListScrollListener {

    public RefreshFooterView footerView;
    public ExpandableListView listView;
    public LoadMoreCallback historyCallback;

    public volatile boolean loading = false;
    public volatile boolean hasMore;

    public View.OnClickListener clickListener = new FooterClickListener(this);

    public int pageSize = 5;
    public int pageIndex = 0;

    public void loadMore() {
        // The flag blocks repeat requests; it is set even when hasMore is false, so only
        // finishLoading reopens loading.
        if (!loading) {
            loading = true;
            if (footerView != null && hasMore) {
                footerView.showLoading();
            }
            if (historyCallback != null && hasMore) {
                // 由历史记录页加载下一页
                historyCallback.loadMore();
            }
        }
    }

    public void finishLoading(int rid, int rid2) {
        loading = false;
        if (footerView != null) {
            footerView.setTextWithDrawable(rid, rid2);
        }
    }

    public void setFooterTextResId(int resId) {
        // Requires footerView to be set, unlike the other methods, which check it.
        footerView.setFooterText(resId);
    }

    @Override
    public void onFooterBound(ViewGroup parent, int position) {

    }

    public interface LoadMoreCallback {

        void loadMore();
    }
}
