/*
 * Connects a RecyclerView to an ExposureSlideWindowNew. On every scroll-state change, and on
 * firstIn, it reads the first and last visible positions from the LinearLayoutManager. When a
 * visible ratio is set, it trims edge items that show too little, then slides the window to that
 * range.
 */
package com.heytap.yoli.plugin.maintab.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.mid_kit.common.exposure.ExposurePolicy;
import com.heytap.mid_kit.common.exposure.rules.ExposureChecker;

/**
 * 曝光实现
 */

public class ExposureTracker {
    RecyclerView recyclerView;
    ExposureSlideWindowNew exposeWindow;
    /**
     * This is the share of an item's height that must be visible; the -1 passed by the shorter
     * constructor turns trimming off.
     */
    private double visibleRatio;

    public ExposureTracker(RecyclerView view, ExposureSlideWindowNew.ExposureListener listener, ExposureSlideWindowNew.ItemExposureProvider provider,
                           boolean dedupEnable, boolean debounce) {
        this(view, listener, provider, dedupEnable, debounce, -1);
    }

    public ExposureTracker(RecyclerView view, ExposureSlideWindowNew.ExposureListener listener, ExposureSlideWindowNew.ItemExposureProvider provider,
                           boolean dedupEnable, boolean debounce, double visibleRatio) {
        this.recyclerView = view;
        exposeWindow = new ExposureSlideWindowNew(listener, provider, view, dedupEnable, debounce);
        this.visibleRatio = visibleRatio;
        registerListExposure();
    }

    public void reset() {
        exposeWindow.reset();
    }

    /**
     * The scroll listener fires only on state changes, so the range visible before any scroll is
     * reported only when this is called.
     */
    public void firstIn() {
        itemExposureStat();
    }

    private void registerListExposure() {
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                itemExposureStat();
            }


        });

    }

    private void itemExposureStat() {
        // The cast requires a LinearLayoutManager or a subclass such as GridLayoutManager; any
        // other layout manager throws here.
        LinearLayoutManager layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (visibleRatio > 0) {//配置了可见区域才做过滤
            // Each end moves inward by at most one item. For example, with a ratio of 0.5, a first
            // item 200 px tall with 80 px visible fails 80 > 100, so first becomes the next
            // position.
            if (!isVisibleAreaAmple(first)) {
                first++;
            }
            if (!isVisibleAreaAmple(last)) {
                last--;
            }
        }
        exposeWindow.slide(first, last);
    }

    private boolean isVisibleAreaAmple(int position) {

        // A position with no attached view, such as -1, counts as not visible enough.
        View view = this.recyclerView.getLayoutManager().findViewByPosition(position);
        if (view == null) {
            return false;
        }
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        // The comparison is strict, so an item exactly half visible at a ratio of 0.5 is trimmed.
        if (rect.height() > view.getHeight() * visibleRatio) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Every position gets POLICY_POSITION, a null item view and a new ExposureChecker on each
     * call.
     */
    public static ExposureSlideWindowNew.ItemExposureProvider getDefaultPolicy() {
        return new ExposureSlideWindowNew.ItemExposureProvider() {

            @Override
            public ExposurePolicy getRealExposurePolicy(int policyType) {
                return new ExposureChecker();
            }

            @Override
            public View getItemView(int position) {
                return null;
            }

            @Override
            public int getPolicyType(int position) {
                return ExposureSlideWindowNew.POLICY_POSITION;
            }
        };
    }

}
