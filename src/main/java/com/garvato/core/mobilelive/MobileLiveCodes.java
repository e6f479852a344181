/*
 * Holds plain int codes for live states, on/off flags, levels, live modes, replay types and
 * sources, show types and protocol message types; nothing here is computed.
 */
package com.garvato.core.mobilelive;

public class MobileLiveCodes {
    public static final int MOBILE_LIVE_CODE = 505;
    public static final int LIVE_STATE_ACTIVE = 2;
    public static final int LIVE_STATE_PAUSED = 1;
    public static final int LIVE_STATE_IDLE = 0;
    public static final int LIVE_STATE_ERROR = -1;
    public static final int LIVE_FLAG_ON = 1;
    public static final int LIVE_FLAG_OFF = 0;
    public static final int LIVE_LEVEL_HIGH = 2;
    public static final int LIVE_LEVEL_MEDIUM = 1;
    public static final int LIVE_LEVEL_LOW = 0;

    public static final int LIVE_MODE_NORMAL = 0;
    public static final int LIVE_MODE_TURN = 1;
    public static final int LIVE_MODE_MIC = 2;
    /**
     * Apart from NORMAL at 0, the mode values are distinct powers of two, so each one occupies its
     * own bit.
     */
    public static final int LIVE_MODE_MULTI = 4;
    public static final int LIVE_MODE_REVENUE = 8;

    /**
     * These replay type numbers differ from the 0 and 1 codes in MobileLiveReplayCore, so values
     * from the two sets are not interchangeable.
     */
    public static final int REPLAY_TYPE_FLOW = 2;
    public static final int REPLAY_TYPE_SNAP = 1;

    /**
     * NONE and LOCAL both equal 0, so a comparison cannot tell them apart.
     */
    public static final int REPLAY_SOURCE_NONE = 0;
    public static final int REPLAY_SOURCE_LOCAL = 0;
    public static final int REPLAY_SOURCE_REMOTE = 1;
    public static final int REPLAY_SOURCE_CACHE = 2;
    public static final int REPLAY_SOURCE_SHARE = 3;

    public static final int SHOW_TYPE_NONE = 0;
    public static final int SHOW_TYPE_FIRST = 1;
    public static final int SHOW_TYPE_SECOND = 2;
    public static final int SHOW_TYPE_THIRD = 3;

    public static final int DEFAULT_ZERO = 0;

    /**
     * Protocol type codes; every value in this group is distinct, though they are not declared in
     * numeric order.
     */
    public static final int PROTO_TYPE_GIFT_QUERY = 61;
    public static final int PROTO_TYPE_GIFT_SEND = 62;
    public static final int PROTO_TYPE_GIFT_LIST = 63;
    public static final int PROTO_TYPE_AUDIENCE = 66;
    public static final int PROTO_TYPE_TANMU = 67;
    public static final int PROTO_TYPE_BALLOT = 68;
    public static final int PROTO_TYPE_PRAISE = 161;
    public static final int PROTO_TYPE_STATUS = 65;
    public static final int PROTO_TYPE_NOBLE = 167;
    public static final int PROTO_TYPE_REPLAY = 162;

}
