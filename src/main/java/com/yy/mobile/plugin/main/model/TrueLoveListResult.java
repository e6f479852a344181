/*
 * Holds a room id, an anchor id and two ArrayLists of TrueLoveInfo.ListEntry values, a primary and
 * a secondary one, in final fields read by getters.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.truelove.TrueLoveInfo;

import java.util.ArrayList;

public final class TrueLoveListResult {
    private final long roomId;
    private final long anchorId;
    private final ArrayList<TrueLoveInfo.ListEntry> primaryList;
    private final ArrayList<TrueLoveInfo.ListEntry> secondaryList;

    /**
     * Both lists share a type, so only argument order decides which becomes primaryList and which
     * secondaryList.
     */
    public TrueLoveListResult(long roomId, long anchorId, ArrayList<TrueLoveInfo.ListEntry> primaryList, ArrayList<TrueLoveInfo.ListEntry> secondaryList) {
        this.roomId = roomId;
        this.anchorId = anchorId;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
    }

    public long getRoomId() { return roomId; }
    public long getAnchorId() { return anchorId; }
    public ArrayList<TrueLoveInfo.ListEntry> getPrimaryList() { return primaryList; }
    public ArrayList<TrueLoveInfo.ListEntry> getSecondaryList() { return secondaryList; }
}
