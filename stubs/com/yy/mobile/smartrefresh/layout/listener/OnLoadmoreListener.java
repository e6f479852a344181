// Stand-in for the com.yy copy of SmartRefreshLayout's OnLoadmoreListener (not served): the app's
// LoadMoreListener under the library's older spelling.
package com.yy.mobile.smartrefresh.layout.listener;

import com.yy.mobile.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener extends LoadMoreListener {
    void onLoadmore(RefreshLayout refreshLayout);

    @Override
    default void onLoadMore(RefreshLayout refreshLayout) {
        onLoadmore(refreshLayout);
    }
}
