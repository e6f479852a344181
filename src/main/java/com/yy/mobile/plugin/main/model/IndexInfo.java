/*
 * Wraps one int index, set once and returned by getIndex.
 */
package com.yy.mobile.plugin.main.model;

public final class IndexInfo {
    private final int index;

    public IndexInfo(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
