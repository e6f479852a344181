/*
 * Pairs a StaggeredGridInfo with an int index; the index is not bounds-checked here, so it may be
 * negative or past any list end.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.gallery.module.StaggeredGridInfo;

// Grid item with index
public final class StaggeredGridItem {
    private final StaggeredGridInfo gridInfo;
    private final int index;

    public StaggeredGridItem(StaggeredGridInfo gridInfo, int index) {
        this.gridInfo = gridInfo;
        this.index = index;
    }

    public StaggeredGridInfo getGridInfo() {
        return gridInfo;
    }

    public int getIndex() {
        return index;
    }
}
