/*
 * Wraps a TreeMap from long keys to ResponseResult so it can travel as one event; iterating it
 * runs in ascending key order.
 */
package com.yy.mobile.sdkwrapper.yylive.result;

import androidx.annotation.NonNull;

import com.yy.mobile.bizmodel.info.ResponseResult;

import java.util.TreeMap;

public class QueryChannelStructs {
    private final TreeMap<Long, ResponseResult> queryChannelStruct;

    public QueryChannelStructs(@NonNull TreeMap<Long, ResponseResult> queryChannelStruct) {
        this.queryChannelStruct = queryChannelStruct;
    }

    /**
     * Returns the same map instance, so changes made through it are seen by every other holder.
     */
    public TreeMap<Long, ResponseResult> getQueryChannelStruct() {
        return queryChannelStruct;
    }
}
