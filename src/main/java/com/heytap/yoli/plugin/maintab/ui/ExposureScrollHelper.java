/*
 * Feeds a RecyclerView's visible item range into an exposure slide window that decides which items
 * count as seen. The constructor builds the window over the same RecyclerView and then registers a
 * scroll listener. Each scroll-state change and each refreshExposure call reads the first and last
 * visible positions and passes them on. The layout manager must be a LinearLayoutManager, because
 * updateVisibleRange casts it.
 */
package com.heytap.yoli.plugin.maintab.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.mid_kit.common.exposure.ExposureChecker;
import com.heytap.mid_kit.common.exposure.strategy.IntervalExposureChecker;

public class ExposureScrollHelper {
    ExposureSlideWindowNew slideWindow;
    RecyclerView recyclerView;

    public ExposureScrollHelper(RecyclerView rv, ExposureSlideWindowNew.ExposureCallback exposureListener, ExposureSlideWindowNew.ExposureItemProvider provider, boolean checkdDuplicate, boolean needFilter) {
        recyclerView = rv;
        slideWindow = new ExposureSlideWindowNew(exposureListener, provider, rv, checkdDuplicate, needFilter);
        addScrollListener();
    }

    public void reset() {
        slideWindow.reset();
    }

    public void refreshExposure() {
        updateVisibleRange();
    }

    private void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The range is sent only when the scroll state changes, such as at drag start or
                // on settling, not on every scrolled pixel.
                updateVisibleRange();
            }
        });
    }

    private void updateVisibleRange() {
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        // With no visible items both positions are RecyclerView.NO_POSITION (-1), and they are
        // still passed on.
        int first = lm.findFirstVisibleItemPosition();
        int last = lm.findLastVisibleItemPosition();
        slideWindow.onVisibleRangeChanged(first, last);
    }

    public static ExposureSlideWindowNew.ExposureItemProvider createDefaultItemProvider() {
        // Gives every position view type 1 and an IntervalExposureChecker, and supplies no item
        // view.
        return new ExposureSlideWindowNew.ExposureItemProvider() {
            @Override
            public int getViewType(int i) {
                return 1;
            }

            @Override
            public ExposureChecker getExposureChecker(int type) {
                return new IntervalExposureChecker();
            }

            @Override
            public View getItemView(int postion) {
                return null;
            }
        };
    }
}
