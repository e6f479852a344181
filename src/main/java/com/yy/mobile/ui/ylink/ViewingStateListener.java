package com.yy.mobile.ui.ylink;

/**
 * Callbacks marking the start and end of one viewing.
 */
public interface ViewingStateListener {

    /**
     * one viewing begin.
     */
    void onViewingStart();

    /**
     * one viewing stop.
     */
    void onViewingEnd();
}
