/*
 * Holds an int result code with a list of maps from Uint32 keys to strings; the list is kept by
 * reference, so later edits to it show through getPages.
 */
package com.yy.mobile.plugin.main.model;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.List;
import java.util.Map;

public final class MapPagesResult {
    private final int mResult;
    private final List<Map<Uint32, String>> pages;

    public MapPagesResult(int result, List<Map<Uint32, String>> pages) {
        this.mResult = result;
        this.pages = pages;
    }

    public int getResult() {
        return mResult;
    }

    public List<Map<Uint32, String>> getPages() {
        return pages;
    }
}
