/*
 * Connects a RecyclerView to an ExposureSlideWindow. On each scroll state change, or when refresh
 * is called, it reads the first and last visible positions from the layout manager and passes them
 * to the window, which does all queuing and reporting.
 */
package com.heytap.live.common_business.exposure;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ExposureTracker {
    RecyclerView recyclerView;
    ExposureSlideWindow slideWindow;

    public ExposureTracker(RecyclerView recyclerView, ExposureSlideWindow.ExposureCallback exposureCallback, ExposureSlideWindow.ItemProvider itemProvider) {
        this.recyclerView = recyclerView;
        slideWindow = new ExposureSlideWindow(exposureCallback, itemProvider, recyclerView);
        addScrollListener();
    }

    public void reset() {
        slideWindow.reset();
    }

    /**
     * Reports the current visible range without waiting for a scroll.
     */
    public void refresh() {
        reportVisibleRange();
    }

    private void addScrollListener() {
        // Fires on scroll state changes such as the start of a drag, settling and idle, not on
        // each scrolled pixel.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                reportVisibleRange();
            }
        });
    }

    private void reportVisibleRange() {
        // Requires a LinearLayoutManager or a subclass; any other layout manager makes this cast
        // throw ClassCastException.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Both positions are -1 when no item is visible; the window never exposes negative
        // positions.
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        slideWindow.onRangeChanged(firstVisibleItemPosition, lastVisibleItemPosition);
    }

    /**
     * Every position gets type 1, no view, and a new DwellExposurePolicy on each call, so exposure
     * depends only on dwell time and position.
     */
    public static ExposureSlideWindow.ItemProvider createDefaultProvider() {
        return new ExposureSlideWindow.ItemProvider() {
            @Override
            public int getViewType(int position) {
                return ExposureSlideWindow.POLICY_TYPE_1;
            }

            @Override
            public View getViewAt(int position) {
                return null;
            }

            @Override
            public ExposurePolicy getPolicy(int viewType) {
                return new DwellExposurePolicy();
            }
        };
    }

}
