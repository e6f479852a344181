/*
 * Holds a room id, an anchor id and an ArrayList of TrueLoveInfo.ItemEntry values in final fields
 * read by getters.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.truelove.TrueLoveInfo;

import java.util.ArrayList;

public final class TrueLoveItemsResult {
    private final long roomId;
    private final long anchorId;
    /**
     * Typed as ArrayList, not List, in both the constructor and getItems; kept by reference.
     */
    private final ArrayList<TrueLoveInfo.ItemEntry> items;

    public TrueLoveItemsResult(long roomId, long anchorId, ArrayList<TrueLoveInfo.ItemEntry> items) {
        this.roomId = roomId;
        this.anchorId = anchorId;
        this.items = items;
    }

    public long getRoomId() { return roomId; }
    public long getAnchorId() { return anchorId; }
    public ArrayList<TrueLoveInfo.ItemEntry> getItems() { return items; }
}
