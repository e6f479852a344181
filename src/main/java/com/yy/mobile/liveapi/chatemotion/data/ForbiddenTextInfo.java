/*
 * Holds one text-mute record: the top and sub channel ids, the affected user id, whether muting is
 * on, and a mute type code.
 */
package com.yy.mobile.liveapi.chatemotion.data;

/**
 * 文本禁言结构体
 */
public class ForbiddenTextInfo {
    public long mTopSid;
    public long mSubSid;
    public long mUid; //禁言当前人id
    public boolean mDisable;
    public int mType;//禁言类型

    /**
     * Copies each argument into its field as given, with no range checks.
     */
    public ForbiddenTextInfo(long topSid, long subSid, long uid, boolean disabled, int type) {
        mTopSid = topSid;
        mSubSid = subSid;
        mUid = uid;
        mDisable = disabled;
        mType = type;
    }

    @Override
    public String toString() {
        return "[ForbbiddenTextInfo]={mTopSid="+mTopSid+", mSubSid="+mSubSid+", mUid="+mUid+", mDisable="+mDisable+", mType"+mType+"+}";
    }
}
