// Stand-in for the com.yy copy of SmartRefreshLayout's OnRefreshListener (not served): the app's
// RefreshListener under the library's name.
package com.yy.mobile.smartrefresh.layout.listener;

public interface OnRefreshListener extends RefreshListener {
}
