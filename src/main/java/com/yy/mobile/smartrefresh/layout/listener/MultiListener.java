/*
 * Joins refresh, load-more and state-change callbacks with header and footer events for dragging,
 * release, animation start and finish, each with matching parameters. Through RefreshLoadListener
 * it inherits the default methods that cast the library's RefreshLayout to the com.yy one and
 * forward to the com.yy overloads.
 */
package com.yy.mobile.smartrefresh.layout.listener;

import com.yy.mobile.smartrefresh.layout.api.RefreshFooter;
import com.yy.mobile.smartrefresh.layout.api.RefreshHeader;

/**
 * 多事件监听器
 */
public interface MultiListener extends RefreshLoadListener, StateChangedListener {

    void onHeaderMoving(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight);

    void onFooterMoving(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight);

    void onHeaderReleased(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight);

    void onFooterReleased(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight);

    void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight);

    void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight);

    void onHeaderFinish(RefreshHeader header, boolean success);

    void onFooterFinish(RefreshFooter footer, boolean success);
}
