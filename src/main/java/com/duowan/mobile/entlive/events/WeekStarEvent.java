/*
 * Bundles week-star data: a string id, a Uint32 star id, a Vector of DanGradeInfo entries and a
 * title. It also holds three maps: one keyed by Uint32 to string maps, one keyed by Uint32 to
 * lists of string maps, and one of plain string extras. Every field is final and set once.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.ui.weekstar.core.WeekStarProtocol;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.List;
import java.util.Map;
import java.util.Vector;

public final class WeekStarEvent {
    public final String mId;
    public final Uint32 starId;
    public final Vector<WeekStarProtocol.DanGradeInfo> danGrades;
    public final Map<Uint32, Map<String, String>> gradeMaps;
    public final Map<Uint32, List<Map<String, String>>> gradeLists;
    public final Map<String, String> extras;
    public final String title;

    /**
     * Every collection argument is kept by reference, so the caller shares the Vector, the maps
     * and their nested lists with this event. Changes made through either side are seen by both.
     */
    public WeekStarEvent(String id, Uint32 starId, Vector<WeekStarProtocol.DanGradeInfo> danGrades,
            Map<Uint32, Map<String, String>> gradeMaps,
            Map<Uint32, List<Map<String, String>>> gradeLists,
            Map<String, String> extras, String title) {
        mId = id;
        this.starId = starId;
        this.danGrades = danGrades;
        this.gradeMaps = gradeMaps;
        this.gradeLists = gradeLists;
        this.extras = extras;
        this.title = title;
    }
}
