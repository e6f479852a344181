/*
 * Bundles a result code, text, count and page index with an ArrayList of string maps and an
 * ArrayList of integer ids.
 */
package com.duowan.mobile.entlive.events;

import java.util.ArrayList;
import java.util.Map;

public final class ListResultEvent {
    public final int mResult;
    public final String text;
    public final int count;
    public final int pageIndex;
    public final ArrayList<Map<String, String>> maps;
    public final ArrayList<Integer> ids;

    /**
     * Both lists are stored as passed, not copied. Nothing here checks count or pageIndex against
     * the sizes of the lists.
     */
    public ListResultEvent(int result, String text, int count, int pageIndex,
            ArrayList<Map<String, String>> maps, ArrayList<Integer> ids) {
        mResult = result;
        this.text = text;
        this.count = count;
        this.pageIndex = pageIndex;
        this.maps = maps;
        this.ids = ids;
    }
}
