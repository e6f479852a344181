package com.heytap.mid_kit.common.view.swip;

/**
 * A page that can be closed by swiping it away to the right.
 */
public interface SwipeBackable {

    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    /**
     * Slides the page out to the right and finishes it.
     */
    void scrollToFinishActivity();

    /**
     * Whether the page's window is translucent at the moment, so the page below shows through.
     */
    boolean isPageTranslucent();
}
