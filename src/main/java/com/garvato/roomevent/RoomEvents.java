/*
 * Defines string constants that name room lifecycle events, creation and teardown for two kinds of
 * room plus going live and offline, and each value equals its constant's name.
 */
package com.garvato.roomevent;

public class RoomEvents {
    public static final String ENT_ROOM_CREATE = "ENT_ROOM_CREATE";

    public static final String ENT_ROOM_DESTORY = "ENT_ROOM_DESTORY";

    public static final String LIVE_ROOM_CREATE = "LIVE_ROOM_CREATE";

    public static final String LIVE_ROOM_DESTORY = "LIVE_ROOM_DESTORY";

    public static final String LIVE_ROOM_ONLIVE = "LIVE_ROOM_ONLIVE";

    public static final String LIVE_ROOM_OFFLIVE = "LIVE_ROOM_OFFLIVE";
}
