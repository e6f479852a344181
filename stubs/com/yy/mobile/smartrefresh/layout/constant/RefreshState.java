// Stand-in for the com.yy copy of SmartRefreshLayout's RefreshState (not served): the same states as
// the com.scwang stand-in, which SmartRefreshLayout maps to this type by name.
package com.yy.mobile.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, PullUpToLoad, PullDownCanceled, PullUpCanceled, ReleaseToRefresh,
    ReleaseToLoad, RefreshReleased, LoadReleased, Refreshing, Loading, RefreshFinish, LoadFinish
}
