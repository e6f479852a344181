// Stand-in for the com.yy copy of SmartRefreshLayout's DefaultRefreshFooterCreater (not served): makes
// the footer of each SmartRefreshLayout that has none of its own.
package com.yy.mobile.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreater {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
