/*
 * Pairs a target id with its remark text; both fields are package-private and final, read through
 * getTargetID and getRemark.
 */
package com.garvato.core.im.event;

/**
 * 功能描述：备注
 *
 */
public final class RemarkArgs {
    final long targetId;
    final String remark;
    
    public RemarkArgs(long targetId, String remark) {
        this.targetId = targetId;
        this.remark = remark;
    }
    public long getTargetID() {
        return targetId;
    }
    public String getRemark() {
        return remark;
    }
}
