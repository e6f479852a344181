/*
 * Holds a long uid, a name, an int type and a HashMap in public final fields; the map is kept by
 * reference.
 */
package com.duowan.mobile.entlive.events;

import java.util.HashMap;

public final class UidTypeMapEvent {
    public final long mUid;
    public final String name;
    public final int mType;
    public final HashMap<String, String> extras;

    public UidTypeMapEvent(long uid, String name, int type, HashMap<String, String> extras) {
        this.mUid = uid;
        this.name = name;
        this.mType = type;
        this.extras = extras;
    }
}
