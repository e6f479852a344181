// Stand-in for the com.yy copy of SmartRefreshLayout's RefreshLayout (not served): the com.scwang
// stand-in's calls, plus the "Loadmore" spellings and the com.yy header and footer types.
package com.yy.mobile.smartrefresh.layout.api;

import com.yy.mobile.smartrefresh.layout.listener.OnLoadmoreListener;

public interface RefreshLayout extends com.scwang.smartrefresh.layout.api.RefreshLayout {
    RefreshLayout setRefreshHeader(RefreshHeader header);

    RefreshLayout setRefreshFooter(RefreshFooter footer);

    RefreshLayout setEnableLoadmore(boolean enabled);

    RefreshLayout setEnableAutoLoadmore(boolean enabled);

    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);

    RefreshLayout finishLoadmore();
}
