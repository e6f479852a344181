/*
 * Ties image loading to a list's scroll state: each state change pauses or resumes ImageLoader2's
 * requests according to the two flags, then the same event goes on to the wrapped listener, if
 * there is one. Both flags are fixed at construction.
 */
package com.yy.mobile.image;

import android.widget.AbsListView;

import com.yy.mobile.imageloader.ImageLoader2;

/**
 * List scroll listener that pauses image loading while the list scrolls (pauseOnScroll) or flings
 * (pauseOnFling) and resumes it when the list comes to rest. Scroll events are handed on to an
 * optional listener.
 */
public class PauseOnScrollListener implements AbsListView.OnScrollListener {

    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;
    /**
     * May be null; both callbacks then do only their own work.
     */
    private final AbsListView.OnScrollListener externalListener;

    public PauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        this(pauseOnScroll, pauseOnFling, null);
    }

    public PauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling, AbsListView.OnScrollListener customListener) {
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
        this.externalListener = customListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // Resumes whatever the flags say, so a list that comes to rest always loads again,
            // even if nothing was paused.
            case SCROLL_STATE_IDLE:
                ImageLoader2.resumeRequests();
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                // With pauseOnScroll false and pauseOnFling true, dragging keeps loading, a fling
                // pauses, and the next idle resumes.
                if (pauseOnScroll) {
                    ImageLoader2.pauseRequests();
                }
                break;
            case SCROLL_STATE_FLING:
                if (pauseOnFling) {
                    ImageLoader2.pauseRequests();
                }
                break;
            default:
                break;
        }
        // Forwarded after pausing or resuming, so the wrapped listener sees the loader already in
        // its new state.
        if (externalListener != null) {
            externalListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (externalListener != null) {
            externalListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
