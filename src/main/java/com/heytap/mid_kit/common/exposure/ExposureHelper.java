/*
 * Reports the visible item range of a RecyclerView to an ExposureSlideWindow, which it builds from
 * the given callback, item provider and list. A scroll listener registered in the constructor
 * calls slide with the first and last visible positions on every scroll-state change, and refresh
 * does the same on demand. A default item provider is also offered for lists with a single view
 * type.
 */
package com.heytap.mid_kit.common.exposure;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.mid_kit.common.exposure.strategy.IntervalExposureChecker;

public class ExposureHelper {
    RecyclerView recyclerView;
    ExposureSlideWindow slideWindow;

    public ExposureHelper(
            RecyclerView rv,
            ExposureSlideWindow.ExposureCallback callback,
            ExposureSlideWindow.ExposureItemProvider itemProvider) {
        this.recyclerView = rv;
        slideWindow = new ExposureSlideWindow(callback, itemProvider, rv);
        registerListener();
    }

    public void reset() {
        slideWindow.reset();
    }

    public void refresh() {
        reportVisibleRange();
    }

    private void registerListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                // Fires on every state change, so one fling reports during dragging, settling and
                // idle, not only at the final resting range.
                super.onScrollStateChanged(recyclerView, state);
                reportVisibleRange();
            }
        });
    }

    private void reportVisibleRange() {
        // The cast requires a LinearLayoutManager or subclass; any other manager throws
        // ClassCastException, and none at all gives a NullPointerException. With no visible item
        // both positions are -1 (RecyclerView.NO_POSITION).
        LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = layout.findFirstVisibleItemPosition();
        int last = layout.findLastVisibleItemPosition();
        slideWindow.slide(first, last);
    }

    /**
     * Treats every position as view type 1 with an IntervalExposureChecker, builds a new checker
     * on each call, and returns null for the item view.
     */
    public static ExposureSlideWindow.ItemProvider createDefaultItemProvider() {
        return new ExposureSlideWindow.ItemProvider() {

            @Override
            public ExposureChecker getChecker(int viewType) {
                return new IntervalExposureChecker();
            }

            @Override
            public int getViewType(int position) {
                return 1;
            }

            @Override
            public View getItemView(int position) {
                return null;
            }

        };
    }
}
