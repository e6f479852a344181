/*
 * Immutable event for an admin whitelist change in a channel and sub-channel, flagged by
 * addToWhiteList. The uid array is boxed into a new list, so later changes to the array don't
 * reach it.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import androidx.annotation.NonNull;

import com.yy.mobile.bizmodel.info.ChannelInfo2;

import java.util.ArrayList;
import java.util.List;

public class WhiteListEvent extends ChannelInfo2 {
    private final long admin;
    private final List<Long> uids;
    private final long sid;
    private final long subSid;
    private final boolean addToWhiteList;

    public WhiteListEvent(long topSid, long asid, String pluginId, long admin, @NonNull long[] uids, long sid, long subSid, boolean addToWhiteList) {
        super(topSid, asid, pluginId);
        this.admin = admin;
        this.uids = new ArrayList<>();
        // A null uids array throws a NullPointerException in this loop; an empty one gives an
        // empty list, and {3, 9} becomes [3, 9].
        for (long uid : uids) {
            this.uids.add(uid);
        }
        this.sid = sid;
        this.subSid = subSid;
        this.addToWhiteList = addToWhiteList;
    }

    public long getAdmin() {
        return admin;
    }

    public List<Long> getUids() {
        return uids;
    }

    public long getSid() {
        return sid;
    }

    public long getSubSid() {
        return subSid;
    }

    public boolean isAddToWhiteList() {
        return addToWhiteList;
    }
}
