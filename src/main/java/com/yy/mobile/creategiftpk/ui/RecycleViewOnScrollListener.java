/*
 * Forwards RecyclerView scroll-state changes to a PauseOnScrollListener written for AbsListView.
 * Each of the three RecyclerView states is translated to an AbsListView constant, and null is
 * passed in place of the list view.
 */
package com.yy.mobile.creategiftpk.ui;

import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.mobile.image.PauseOnScrollListener;

public class RecycleViewOnScrollListener extends RecyclerView.OnScrollListener {
    private PauseOnScrollListener pauseListener;
    public RecycleViewOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling){
        pauseListener = new PauseOnScrollListener(pauseOnFling, pauseOnFling);
    }
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // State values other than these three are ignored and reach the wrapped listener as
        // nothing.
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                pauseListener.onScrollStateChanged(null, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                pauseListener.onScrollStateChanged(null, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                pauseListener.onScrollStateChanged(null, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Scroll distances are not forwarded; only state changes reach the wrapped listener.
        super.onScrolled(recyclerView, dx, dy);
    }
}
