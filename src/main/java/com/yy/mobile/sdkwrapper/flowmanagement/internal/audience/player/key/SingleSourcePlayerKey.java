/*
 * Player key for a single stream, identified only by its LiveInfo; equality and hashing both go
 * through LiveInfo.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.key;

import com.yy.yylivekit.model.LiveInfo;

public class SingleSourcePlayerKey implements PlayerKey {

    public LiveInfo liveInfo;

    public SingleSourcePlayerKey(LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

    @Override
    public String toString() {
        return "SingleSourcePlayerKey{" +
                "liveInfo=" + liveInfo +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SingleSourcePlayerKey that = (SingleSourcePlayerKey) o;

        // Two keys with a null liveInfo are equal, while a null one and a non-null one are not.
        return liveInfo != null ? liveInfo.equals(that.liveInfo) : that.liveInfo == null;
    }

    @Override
    public int hashCode() {
        // A null liveInfo hashes to 0, which matches the null case in equals.
        return liveInfo != null ? liveInfo.hashCode() : 0;
    }
}
