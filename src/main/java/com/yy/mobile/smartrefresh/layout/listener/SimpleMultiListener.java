/*
 * Implements every MultiListener callback with an empty body, so a subclass overrides only the
 * events it needs. Library calls reach onRefresh and onLoadMore here through the inherited default
 * methods of RefreshListener and LoadMoreListener, which cast the layout and forward.
 */
package com.yy.mobile.smartrefresh.layout.listener;

import com.yy.mobile.smartrefresh.layout.api.RefreshFooter;
import com.yy.mobile.smartrefresh.layout.api.RefreshHeader;
import com.yy.mobile.smartrefresh.layout.api.RefreshLayout;
import com.yy.mobile.smartrefresh.layout.constant.RefreshState;

/**
 * 空实现的多事件监听器
 */
public class SimpleMultiListener implements MultiListener {

    /**
     * Left empty, so state changes are ignored unless a subclass overrides this.
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    @Override
    public void onHeaderMoving(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
    }

    @Override
    public void onFooterMoving(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {
    }

    @Override
    public void onHeaderReleased(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
    }

    @Override
    public void onFooterReleased(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {
    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {
    }

    @Override
    public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {
    }

    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {
    }

    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {
    }

    /**
     * A subclass only needs to override this com.yy overload to receive refreshes; the inherited
     * default with the library layout type casts and forwards to it.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    }
}
