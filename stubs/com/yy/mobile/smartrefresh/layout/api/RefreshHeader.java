// Stand-in for the com.yy copy of SmartRefreshLayout's RefreshHeader (not served).
package com.yy.mobile.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
    /** The content is being pulled down by a finger. */
    void onPullingDown(float percent, int offset, int height, int extendHeight);

    /** The content moves back (or on) by itself after the finger let go. */
    void onReleasing(float percent, int offset, int height, int extendHeight);
}
