/*
 * Property notice for one channel member: the target uid, a reason code and a SparseArray of
 * byte-array properties keyed by int. props is non-null after construction.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import android.util.SparseArray;

import com.yy.mobile.bizmodel.info.ChannelInfo2;

/**
 * 频道成员属性通知
 */
public class PropsEvent extends ChannelInfo2 {
    /**
     * Reason codes 0 to 13 each have one constant; the class stores reasonCode without checking it
     * against them.
     */
    public static final int reasonNone = 0;
    public static final int reasonEnter = 1;
    public static final int reasonLeave = 2;
    public static final int reasonKick = 3;
    public static final int reasonBan = 4;
    public static final int reasonMute = 5;
    public static final int reasonUnmute = 6;
    public static final int reasonAdmin = 7;
    public static final int reasonOwner = 8;

    public static final int reasonGiftBase = 9;
    public static final int reasonGiftExt = 10;
    public static final int reasonGiftVip = 11;
    public static final int reasonGiftGuest = 12;
    public static final int reasonGiftAdmin = 13;

    /**
     * reasonSystem has the same value as reasonEnter (both 1), so a reason code of 1 matches both
     * constants and they cannot be told apart.
     */
    public static final int reasonSystem = 1;

    //成员uid
    private final long toUid;

    //属性变更原因
    private final int reasonCode;
    private final android.util.SparseArray<byte[]> props;

    public PropsEvent(long sid, long subSid, String op, long toUid, int reasonCode, android.util.SparseArray<byte[]> props) {
        super(sid, subSid, op);
        this.toUid = toUid;
        this.reasonCode = reasonCode;
        // A null props argument becomes an empty SparseArray.
        if (props == null) {
            this.props = new android.util.SparseArray<>();
        } else {
            this.props = props;
        }
    }

    public long getToUid() {
        return toUid;
    }

    public int getReasonCode() {
        return reasonCode;
    }

    public SparseArray<byte[]> getProps() {
        return props;
    }
}
