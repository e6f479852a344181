package com.privevik;

import android.widget.AbsListView;

import java.util.ArrayList;

/**
 * The list's scroll listener for a ListenerRegistry: while the last row is in view, each
 * registered listener is told its position.
 */
public class RegistryScrollListener implements AbsListView.OnScrollListener {
    public final ListenerRegistry registry;

    public RegistryScrollListener(ListenerRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // A copy, so a listener may remove itself while being told.
            for (OnListScrollListener listener : new ArrayList<>(registry.listeners)) {
                listener.onFooterBound(view, totalItemCount - 1);
            }
        }
    }
}
