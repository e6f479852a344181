/*
 * Immutable pairing of a StaggeredGridInfo with an int page number, both assigned once in the
 * constructor and returned unchanged by the getters.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.gallery.module.StaggeredGridInfo;

public final class StaggeredGridResult {
    private final StaggeredGridInfo staggeredInfo;
    private final int page;

    public StaggeredGridResult(StaggeredGridInfo staggeredInfo, int page) {
        this.staggeredInfo = staggeredInfo;
        this.page = page;
    }

    public StaggeredGridInfo getStaggeredInfo() {
        return staggeredInfo;
    }

    public int getPage() {
        return page;
    }
}
