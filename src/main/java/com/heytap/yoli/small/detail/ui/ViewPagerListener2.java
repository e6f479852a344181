/*
 * Callbacks a pager layout manager uses to report page selection, page release and the first
 * attached child.
 */
package com.heytap.yoli.small.detail.ui;

import android.view.View;

public interface ViewPagerListener2 {
    /**
     * 选中时回调
     *
     */
    void onPageSelected(int position, boolean isBottom);

    /**
     * 释放View
     * isNext 是否是上拉
     */
    void onPageRelease(boolean isNext, int position);
    
    void onInitComplete(View view);

}
