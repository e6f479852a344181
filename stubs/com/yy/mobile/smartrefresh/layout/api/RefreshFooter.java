// Stand-in for the com.yy copy of SmartRefreshLayout's RefreshFooter (not served).
package com.yy.mobile.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** The content is being pulled up by a finger. */
    void onPullingUp(float percent, int offset, int footerHeight, int extendHeight);

    /** The content moves back (or on) by itself after the finger let go. */
    void onPullReleasing(float percent, int offset, int footerHeight, int extendHeight);

    /** Returns true when the footer shows the no-more-data state itself. */
    boolean setLoadmoreFinished(boolean finished);
}
