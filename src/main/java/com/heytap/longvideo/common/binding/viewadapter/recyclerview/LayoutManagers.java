/*
 * Each method returns a factory that holds its arguments. ViewAdapter's layoutManager adapter
 * later calls that factory with the RecyclerView, and the manager is built from that view's
 * context.
 */
package com.heytap.longvideo.common.binding.viewadapter.recyclerview;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes the layout manager that a layout asks for, once its RecyclerView exists.
 */
public class LayoutManagers {

    private LayoutManagers() {
    }

    public interface LayoutManagerFactory {
        RecyclerView.LayoutManager create(RecyclerView recyclerView);
    }

    public static LayoutManagerFactory linear(final int orientation, final boolean reverseLayout) {
        // A new manager is made on each call, so one factory can serve several lists.
        return recyclerView -> new LinearLayoutManager(recyclerView.getContext(), orientation, reverseLayout);
    }

    public static LayoutManagerFactory grid(final int spanCount, final GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        return recyclerView -> {
            GridLayoutManager manager = new GridLayoutManager(recyclerView.getContext(), spanCount);
            // A null lookup keeps the default, where every item takes one span; with spanCount 3
            // that puts three items in each row.
            if (spanSizeLookup != null) {
                manager.setSpanSizeLookup(spanSizeLookup);
            }
            return manager;
        };
    }
}
