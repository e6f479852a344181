/*
 * Notice of a request for channel properties. It holds the sid, subSid and uid it concerns, a
 * reason code and a PropMap. The public constants name reason and sub-reason values, but nothing
 * in the class checks reason against them, so any int is accepted. Every field is set once and
 * read through getters.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import androidx.annotation.NonNull;

import com.yy.mobile.bizmodel.info.ChannelInfo2;
import com.yy.mobile.bizmodel.info.PropMap;

/**
 * 请求频道属性的通知
 */
public class PropsReasonEvent extends ChannelInfo2 {

    /**
     * Runs from codeReason0 to codeReason34 but skips 22 and 33, which have no constant here.
     */
    public static final int codeReason0 = 0;
    public static final int codeReason1 = 1;
    public static final int codeReason2 = 2;
    public static final int codeReason3 = 3;
    public static final int codeReason4 = 4;
    public static final int codeReason5 = 5;
    public static final int codeReason6 = 6;
    public static final int codeReason7 = 7;
    public static final int codeReason8 = 8;
    public static final int codeReason9 = 9;
    public static final int codeReason10 = 10;
    public static final int codeReason11 = 11;
    public static final int codeReason12 = 12;
    public static final int codeReason13 = 13;
    public static final int codeReason14 = 14;
    public static final int codeReason15 = 15;
    public static final int codeReason16 = 16;
    public static final int codeReason17 = 17;
    public static final int codeReason18 = 18;
    public static final int codeReason19 = 19;
    public static final int codeReason20 = 20;
    public static final int codeReason21 = 21;
    public static final int codeReason23 = 23;
    public static final int codeReason24 = 24;
    public static final int codeReason25 = 25;
    public static final int codeReason26 = 26;
    public static final int codeReason27 = 27;
    public static final int codeReason28 = 28;
    public static final int codeReason29 = 29;
    public static final int codeReason30 = 30;
    public static final int codeReason31 = 31;
    public static final int codeReason32 = 32;
    public static final int codeReason34 = 34;


    /**
     * A shared constant that nothing inside this class reads.
     */
    public static final String emptyText = "";

    /**
     * Sub-reason values 1 to 5; no field in this class stores a sub-reason.
     */
    public static final int subReason1 = 1;
    public static final int subReason2 = 2;
    public static final int subReason3 = 3;
    public static final int subReason4 = 4;
    public static final int subReason5 = 5;


    private final long sid;
    private final long subSid;
    private final long uid;

    private final int reason;
    private final PropMap props;

    /**
     * sid and subSid go to ChannelInfo2, while sid1 and subSid1 are stored here, so getSid and
     * getSubSid return the second pair.
     */
    public PropsReasonEvent(long sid, long subSid, String op, long sid1, long subSid1, long uid, int reason,
                            @NonNull PropMap props) {
        super(sid, subSid, op);
        this.sid = sid1;
        this.subSid = subSid1;
        this.uid = uid;

        this.reason = reason;
        // props is @NonNull and kept by reference; there is no empty fallback as in PropsEvent.
        this.props = props;
    }

    public long getSid() {
        return sid;
    }

    public long getSubSid() {
        return subSid;
    }

    public long getUid() {
        return uid;
    }

    public int getReason() {
        return reason;
    }

    public PropMap getProps() {
        return props;
    }
}
