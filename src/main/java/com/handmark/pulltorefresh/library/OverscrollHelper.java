package com.handmark.pulltorefresh.library;

import android.annotation.TargetApi;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;

/**
 * overScrollBy and getOverScrollMode are API level 9 View methods, hence the target level.
 */
@TargetApi(9)
public final class OverscrollHelper {

    static final String LOG_TAG = "OverscrollHelper";

    /**
     * A scale of 1.0 applies overscroll offsets to the header unchanged.
     */
    static final float defaultScale = 1.0F;

    /**
     * Helper method for Views which call {@link View#overScrollBy(int, int, int, int, int, int, int, int, boolean)}.
     * This method will automatically scroll any Pull-to-Refresh Views by using the appropriate methods on the
     * View.<br>
     * <br>
     * You should call this method from the View's <code>overScrollBy(...)</code> method. Calling this method
     * does nothing if you have disabled Pull-to-Refresh Overscroll from the View.
     *
     * @param pullToRefreshBase - View which implement Pull-to-Refresh
     * @param deltaX            - Change in X in pixels
     * @param scrollX           - Current X scroll value in pixels before applying deltaX
     * @param deltaY            - Change in Y in pixels
     * @param scrollY           - Current Y scroll value in pixels before applying deltaY
     * @param isTouchEvent      - Whether the scroll event was caused by a user touch
     */
    public static void overScrollBy(PullToRefreshBase<?> pullToRefreshBase, int deltaX, int scrollX,
                                    int deltaY, int scrollY, boolean isTouchEvent) {
        // A scroll range of 0 means any positive new value counts as overscroll past the end.
        overScrollBy(pullToRefreshBase, deltaX, scrollX, deltaY, scrollY, 0, isTouchEvent);
    }

    /**
     * Helper method for Views which call {@link View#overScrollBy(int, int, int, int, int, int, int, int, boolean)}.
     * This method will automatically scroll any Pull-to-Refresh Views by using the appropriate methods on the
     * View.<br>
     * <br>
     * You should call this method from the View's <code>overScrollBy(...)</code> method. Calling this method
     * does nothing if you have disabled Pull-to-Refresh Overscroll from the View.
     *
     * @param pullToRefreshBase - View which implement Pull-to-Refresh
     * @param deltaX            - Change in X in pixels
     * @param scrollX           - Current X scroll value in pixels before applying deltaX
     * @param deltaY            - Change in Y in pixels
     * @param scrollY           - Current Y scroll value in pixels before applying deltaY
     * @param scrollRange       - Scroll range in pixels. e.g. deltaY : 0 - footer height
     * @param isTouchEvent      - Whether the scroll event was caused by a user touch
     */
    public static void overScrollBy(PullToRefreshBase<?> pullToRefreshBase, int deltaX, int scrollX,
                                    int deltaY, int scrollY, int scrollRange, boolean isTouchEvent) {
        // An overscroll distance of 0 means overscroll starts exactly at the content edges, with
        // unscaled offsets.
        overScrollBy(pullToRefreshBase, deltaX, scrollX, deltaY, scrollY, scrollRange, 0, defaultScale, isTouchEvent);
    }

    public static void overScrollBy(PullToRefreshBase<?> pullToRefreshBase, int deltaX, int scrollX,
                                    int deltaY, int scrollY, int scrollRange, int overScrollDistanceMax, float scale, boolean isTouchEvent) {
        final int deltaValue, currentValue, oldScrollValue;

        // Any direction other than HORIZONTAL uses the Y axis values.
        switch (pullToRefreshBase.getPullToRefreshScrollDirection()) {
            case HORIZONTAL:
                oldScrollValue = pullToRefreshBase.getScrollX();
                deltaValue = deltaX;
                currentValue = scrollX;
                break;
            case VERTICAL:
            default:
                oldScrollValue = pullToRefreshBase.getScrollY();
                deltaValue = deltaY;
                currentValue = scrollY;
                break;
        }

        // Check that OverScroll is enabled and that we're not currently refreshing.
        if (pullToRefreshBase.isPullToRefreshOverScrollEnabled() && !pullToRefreshBase.isRefreshing()) {

            final Mode mode = pullToRefreshBase.getMode();

            // Check that the Mode supports pull-to-refresh, that it wasn't a touch event and that there is a delta
            if (mode.permitsPullToRefresh() && !isTouchEvent && deltaValue != 0) {
                // Position the wrapped View would reach after this delta. Example: scrollY 0,
                // deltaY -30 gives -30.
                final int newValue = deltaValue + currentValue;

                // Past the start edge by more than the allowed distance. With the example above
                // and a max of 0, -30 < 0 counts as a pull at the header end.
                if (newValue < (0 - overScrollDistanceMax)) {
                    // This is a pull-to-refresh
                    if (mode.showHeaderLoadingLayout()) {
                        // The refreshable View does support pull-to-refresh

                        if (0 == oldScrollValue) {
                            // Immediate change from 0 -> overscroll
                            // Update the State since we're now overscrolling
                            pullToRefreshBase.setState(State.OVERSCROLLING);
                        }
                        // Adding the current offset makes successive overscroll events accumulate.
                        // Example: old 0, new -30, scale 1 gives a header scroll of -30; the next
                        // event with new -20 gives -50.
                        pullToRefreshBase.setHeaderScroll((int) (scale * (oldScrollValue + newValue)));
                    }
                } else if (newValue > (scrollRange + overScrollDistanceMax)) {
                    // Past the end edge; only handled when the mode shows the footer layout.
                    if (mode.showFooterLoadingLayout()) {
                        // The refreshable View does support pull-to-refresh

                        if (0 == oldScrollValue) {
                            // Immediate change from 0 -> overscroll
                            // Update the State since we're now overscrolling
                            pullToRefreshBase.setState(State.OVERSCROLLING);
                        }
                        // Subtracting scrollRange measures the offset from the end edge. Example:
                        // range 500, new 540, old 0, scale 1 gives 40.
                        pullToRefreshBase.setHeaderScroll((int) (scale * (oldScrollValue + newValue - scrollRange)));
                    }
                } else if (Math.abs(newValue) <= overScrollDistanceMax || Math.abs(newValue - scrollRange) <= overScrollDistanceMax) {
                    // The user has scrolled back within the normal bounds.
                    // Reset the State.
                    pullToRefreshBase.setState(State.RESET);
                }
            } else if (isTouchEvent) {
                // A touch while overscrolling returns the state to RESET; other states are left
                // alone.
                if (State.OVERSCROLLING == pullToRefreshBase.getState()) {
                    // Check if we're currently overscrolling and this event is
                    // a touch event
                    pullToRefreshBase.setState(State.RESET);
                }
            }
        }
    }

    /**
     * Return whether we should enabling Pull-to-Refresh OverScrolling.
     */
    static boolean isOverScrollEnabled(View view) {
        // Every mode except OVER_SCROLL_NEVER counts as enabled.
        return view.getOverScrollMode() != View.OVER_SCROLL_NEVER;
    }

}
