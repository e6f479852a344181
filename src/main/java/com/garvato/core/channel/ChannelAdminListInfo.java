/*
 * Holds the result of a channel admin lookup: a success flag, a synchronized list of admin ids and
 * a concurrent long-keyed map of AdminInfo records.
 */
package com.garvato.core.channel;

import androidx.collection.LongSparseArray;

import com.yy.mobile.concrrent.ConcurrentLongSparseArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChannelAdminListInfo implements Serializable {
    public boolean isReqSuccess = false;
    public List<Long> channelAdminList = Collections.synchronizedList(new ArrayList<Long>());
    public LongSparseArray<AdminInfo> channelAdminMap = new ConcurrentLongSparseArray<AdminInfo>();

    /**
     * Resets the flag and empties both collections in place, so references already held to them
     * stay valid.
     */
    public void clear() {
        isReqSuccess = false;
        channelAdminList.clear();
        channelAdminMap.clear();
    }
}
