package com.heytap.mid_kit.common.itemadapter.a;

/**
 * 滚动监听
 */
public interface ScrollListener {
    /**
     * 滚动偏移回调
     */
    void onScrolled(int dx, int dy);
}
