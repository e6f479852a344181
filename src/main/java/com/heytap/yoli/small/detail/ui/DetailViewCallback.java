/*
 * Callbacks for header attachment, refresh state changes and page selection.
 */
package com.heytap.yoli.small.detail.ui;

import android.view.View;

public interface DetailViewCallback {

    void attachHeaderView(View header);

    void onRefreshState(boolean isRefreshing,int status);

    void onPageSelected(int position, boolean fromUser);
}
