/*
 * Data binding adapters that set up a RecyclerView from layout attributes. They set its layout
 * manager from a LayoutManagers factory, a show-time scroll listener, a single item decoration, a
 * scroll position and a full redraw.
 */
package com.heytap.longvideo.common.binding.viewadapter.recyclerview;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.longvideo.common.report.RvShowTimeScrollListener;

public class ViewAdapter {

    private ViewAdapter() {
    }

    @BindingAdapter("layoutManager")
    public static void setLayoutManager(RecyclerView recyclerView, LayoutManagers.LayoutManagerFactory factory) {
        recyclerView.setLayoutManager(factory.create(recyclerView));
    }

    /** Adds the show-time listener; a listener already added is not added again. */
    @BindingAdapter("commonXOnScrollListener")
    public static void commonXOnScrollListener(RecyclerView recyclerView, RvShowTimeScrollListener listener) {
        if (listener == null) {
            return;
        }
        // Removing first means a rebind with the same listener still leaves exactly one copy;
        // removing a listener that was never added does nothing.
        recyclerView.removeOnScrollListener(listener);
        recyclerView.addOnScrollListener(listener);
    }

    /** Puts the decoration in place of any other: the list has at most one. */
    @BindingAdapter("itemDecoration")
    public static void setDecoration(RecyclerView recyclerView, RecyclerView.ItemDecoration decoration) {
        // Removing index 0 until none remain clears every decoration, including any that other
        // code added.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
    }

    @BindingAdapter("scrollToPosition")
    public static void scrollToPosition(RecyclerView recyclerView, int position) {
        // Negative values such as -1 leave the list where it is.
        if (position >= 0) {
            recyclerView.scrollToPosition(position);
        }
    }

    /** A true value redraws every item. */
    @BindingAdapter("notifyDataChange")
    public static void notifyDataChange(RecyclerView recyclerView, Boolean notify) {
        // Each time true is bound, the whole adapter is told its data changed; false, null or a
        // missing adapter do nothing.
        if (Boolean.TRUE.equals(notify) && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
