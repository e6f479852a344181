/*
 * Packs a type code, a user id and a list of MyChannelInfo into one immutable-reference event
 * object that is read back through getters.
 */
package com.yy.mobile.sdkwrapper.yylive.result;

import androidx.annotation.NonNull;

import com.garvato.core.profile.MyChannelInfo;

import java.util.List;

public class ChannelListEvent {

    /**
     * These codes are plain ints; the constructor stores any int, not only 0 to 3.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;

    public static final int TYPE_0 = 0;

    private final int mType;
    private final long mUid;
    private final List<MyChannelInfo> channelList;

    public ChannelListEvent(int mType, long mUid, @NonNull List<MyChannelInfo> channelList) {
        this.mType = mType;
        this.mUid = mUid;
        this.channelList = channelList;
    }

    public int getType() {
        return mType;
    }

    public long getUid() {
        return mUid;
    }

    /**
     * Returns the list instance that was passed in, so any caller's changes are seen by every
     * holder of this event.
     */
    public List<MyChannelInfo> getChannelList() {
        return channelList;
    }
}
