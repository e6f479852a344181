/*
 * Bundles a cmdId, channel id, subcid and string map of extra values in final fields read by
 * getters.
 */
package com.yy.mobile.plugin.main.model;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.Map;

public final class ChannelSubcidInfo {
    private final Uint32 cmdId;
    private final long channelId;
    private final long subcid;
    private final Map<String, String> extendInfo;

    public ChannelSubcidInfo(Uint32 cmdId, long channelId, long subcid, Map<String, String> extendInfo) {
        this.cmdId = cmdId;
        this.channelId = channelId;
        this.subcid = subcid;
        // The map reference is kept as passed, so later edits by the caller are seen through
        // getExtendInfo.
        this.extendInfo = extendInfo;
    }

    public Uint32 getCmdId() { return cmdId; }
    public long getChannelId() { return channelId; }
    public long getSubcid() { return subcid; }
    public Map<String, String> getExtendInfo() { return extendInfo; }
}
