/*
 * Identifies a player for a stream by source mode, mic number and mix flag, for use as a lookup
 * key. toString prints all four fields, but equality and hashing use only isMultiSource, micNo and
 * isMix.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.key;

import com.yy.yylivekit.model.LiveInfo;

public class DoubleSourcePlayerKey implements PlayerKey {

    public LiveInfo mLiveInfo;
    public boolean isMultiSource;
    public int micNo;
    public boolean isMix;

    public DoubleSourcePlayerKey(LiveInfo liveInfo, boolean isMultiSource, int micNo, boolean isMix) {
        this.mLiveInfo = liveInfo;
        this.isMultiSource = isMultiSource;
        this.micNo = micNo;
        this.isMix = isMix;
    }

    @Override
    public String toString() {
        return "DoubleSourcePlayerKey{" +
                "mLiveInfo=" + mLiveInfo +
                ", isMultiSource=" + isMultiSource +
                ", micNo=" + micNo +
                ", isMix=" + isMix +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DoubleSourcePlayerKey that = (DoubleSourcePlayerKey) o;

        // mLiveInfo is not compared, so two keys holding different LiveInfo objects but the same
        // three flags are equal.
        if (isMultiSource != that.isMultiSource) return false;
        if (micNo != that.micNo) return false;
        return isMix == that.isMix;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares. For example, true, mic 2 and false
        // give (1*31+2)*31+0 = 1023.
        int result = (isMultiSource ? 1 : 0);
        result = 31 * result + micNo;
        result = 31 * result + (isMix ? 1 : 0);
        return result;
    }
}
