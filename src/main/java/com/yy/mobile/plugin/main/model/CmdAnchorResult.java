/*
 * Groups a cmdId, anchor id, subCmdId and string map of extra values in final fields read by
 * getters.
 */
package com.yy.mobile.plugin.main.model;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.Map;

public final class CmdAnchorResult {
    private final Uint32 cmdId;
    private final long mAnchorId;
    private final long subCmdId;
    private final Map<String, String> extendInfo;

    /**
     * The two long parameters share a type, so swapping mAnchorId and subCmdId at a call site
     * still compiles.
     */
    public CmdAnchorResult(Uint32 cmdId, long mAnchorId, long subCmdId, Map<String, String> extendInfo) {
        this.cmdId = cmdId;
        this.mAnchorId = mAnchorId;
        this.subCmdId = subCmdId;
        this.extendInfo = extendInfo;
    }

    public Uint32 getCmdId() { return cmdId; }
    public long getAnchorId() { return mAnchorId; }
    public long getSubCmdId() { return subCmdId; }
    public Map<String, String> getExtendInfo() { return extendInfo; }
}
