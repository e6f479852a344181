// Stand-in for the com.yy copy of SmartRefreshLayout's RefreshKernel (not served): the handle a
// header or footer gets to ask the layout for changes.
package com.yy.mobile.smartrefresh.layout.api;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();

    /** Fills the space that the footer opens with this colour. */
    RefreshKernel requestDrawBackgoundForFooter(int backgroundColor);
}
