/*
 * Carries a result code and an ArrayList of string maps. The list is held by reference and set
 * once by the constructor.
 */
package com.duowan.mobile.entlive.events;

import java.util.ArrayList;
import java.util.Map;

public final class MapListEventB {
    public final int mResult;
    public final ArrayList<Map<String, String>> maps;

    public MapListEventB(int aResult, ArrayList<Map<String, String>> maps) {
        mResult = aResult;
        this.maps = maps;
    }
}
