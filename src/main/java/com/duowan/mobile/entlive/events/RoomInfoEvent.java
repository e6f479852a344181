/*
 * Describes a room by top cid, sub cid, owner uid, name, int type and icon URL. All fields are
 * final.
 */
package com.duowan.mobile.entlive.events;

public final class RoomInfoEvent {
    public final long topCid;
    public final long subCid;
    public final long uid;
    public final String name;
    public final int type;
    public final String iconUrl;

    /**
     * The arguments are assigned to the fields in declaration order, one to one. No argument is
     * checked for null or range.
     */
    public RoomInfoEvent(long topCid, long subCid, long uid, String name,
            int type, String iconUrl) {
        this.topCid = topCid;
        this.subCid = subCid;
        this.uid = uid;
        this.name = name;
        this.type = type;
        this.iconUrl = iconUrl;
    }
}
