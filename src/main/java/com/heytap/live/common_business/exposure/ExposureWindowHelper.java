/*
 * Feeds a RecyclerView's visible item span into an ExposureSlideWindow. The constructor builds the
 * window and attaches a scroll listener. Each scroll-state change, or a manual refresh(), reads
 * the first and last visible positions and passes them to the window's onScroll.
 */
package com.heytap.live.common_business.exposure;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ExposureWindowHelper {
    ExposureSlideWindow slideWindow;
    RecyclerView recyclerView;

    public ExposureWindowHelper(RecyclerView recyclerView, ExposureSlideWindow.ExposureCallback exposureCallback, ExposureSlideWindow.ExposureProvider provider) {
        this.recyclerView = recyclerView;
        slideWindow = new ExposureSlideWindow(exposureCallback,provider,recyclerView);
        // The listener is added on every construction, so a second helper on the same list would
        // report each change twice.
        registerScrollListener();
    }
    public void reset(){
        slideWindow.reset();
    }

    /**
     * Lets callers re-check without any scroll, for example after data first loads.
     */
    public void refresh(){
        checkVisibleRange();
    }
    private void registerScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This fires on state changes such as drag start or settling to idle, not on every
                // scrolled pixel.
                checkVisibleRange();
            }
        });
    }

    private void checkVisibleRange() {
        // The cast fails with ClassCastException unless the layout manager is a
        // LinearLayoutManager or a subclass of it.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // With no visible items both finders return RecyclerView.NO_POSITION (-1), and that value
        // is passed on unchanged.
        int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
        slideWindow.onScroll(firstVisibleItemPosition,lastVisibleItemPosition);
    }

    /**
     * Puts every position in group 1, returns no item view, and returns a fresh
     * TimeExposureChecker on each call.
     */
    public static ExposureSlideWindow.ExposureProvider createDefaultProvider() {

        return new ExposureSlideWindow.ExposureProvider() {
            @Override
            public int getGroupId(int position) {
                return 1;
            }

            @Override
            public View getItemView(int position) {
                return null;
            }

            @Override
            public ExposureChecker getChecker(int groupId) {
                return new TimeExposureChecker();
            }
        };
    }
}
