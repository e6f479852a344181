/*
 * Pairs an int result code with an ArrayList of string-to-string maps. The list reference is kept
 * as given.
 */
package com.duowan.mobile.entlive.events;

import java.util.ArrayList;
import java.util.Map;

public final class MapListEvent {
    public final int mResult;
    public final ArrayList<Map<String, String>> maps;

    public MapListEvent(int result, ArrayList<Map<String, String>> maps) {
        mResult = result;
        this.maps = maps;
    }
}
