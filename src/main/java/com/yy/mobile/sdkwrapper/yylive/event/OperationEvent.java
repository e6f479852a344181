/*
 * Response to a channel operation. It holds the topSid, subSid and uid the result belongs to, the
 * operation type and subtype, a response code and a SparseArray of byte-array properties. The
 * class never compares operType against the code constants. props is never null, because a null
 * argument becomes an empty SparseArray.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import android.util.SparseArray;

import com.yy.mobile.bizmodel.info.ChannelInfo2;

/**
 * 操作响应
 */
public class OperationEvent extends ChannelInfo2 {
    /**
     * Constants cover 0 to 8 and 12 to 14; values 9 to 11 have no constant here.
     */
    public static final int codeOperZero = 0;
    public static final int codeOperOne = 1;
    public static final int codeOperTwo = 2;
    public static final int codeOperThree = 3;
    public static final int codeOperFour = 4;
    public static final int codeOperFive = 5;
    public static final int codeOperSix = 6;
    public static final int codeOperSeven = 7;
    public static final int codeOperEight = 8;
    public static final int codeOperTwelve = 12;
    public static final int codeOperThirteen = 13;
    public static final int codeOperFourteen = 14;

    private final long mTopSid;// 结果所属的topSid
    private final long mSubSid;// 结果所属的subSid
    private final long mUid; // 结果所属的uid
    private final int operType;//操作的类型
    private final int subOperType;// 操作子类型
    // OperationRes 响应码
    private final int resCode;
    private final SparseArray<byte[]> props;

    public OperationEvent(long sid, long subSid, String op, long topSid, long mSubSid, long mUid, int operType,
                          int subOperType,int resCode, SparseArray<byte[]> props) {
        super(sid, subSid, op);
        // topSid is kept apart from the sid given to ChannelInfo2, and getSid returns topSid.
        this.mTopSid = topSid;
        this.mSubSid = mSubSid;
        this.mUid = mUid;
        this.operType = operType;
        this.subOperType = subOperType;
        this.resCode = resCode;
        // The null fallback spares callers of getProps a null check.
        if (props != null) {
            this.props = props;
        } else {
            this.props = new android.util.SparseArray<>();
        }
    }

    public long getSid() {
        return mTopSid;
    }

    public long getUid() {
        return mUid;
    }

    public long getSubSid() {
        return mSubSid;
    }

    public int getResCode() {
        return resCode;
    }

    public SparseArray<byte[]> getProps() {
        return props;
    }

    public int getOperType() {
        return operType;
    }

    public int getSubOperType() {
        return subOperType;
    }
}
