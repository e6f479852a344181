package com.heytap.longvideo.common.report;

/**
 * An item with a nested list whose show times its own listener measures.
 */
public interface ScrollListenerProvider {
    RvShowTimeScrollListener getScrollListener();
}
