package com.garvato.core.event.args;

import com.yy.mobile.model.Action;

/**
 * Asks to set the remark shown for a buddy; the answer comes back as a RemarkArgs event.
 */
public class UpdateRemarkRequest implements Action {

    private final long uid;
    private final String remark;

    public UpdateRemarkRequest(long uid, String remark) {
        this.uid = uid;
        this.remark = remark;
    }

    public long getUid() {
        return uid;
    }

    public String getRemark() {
        return remark;
    }

    @Override
    public String getActionTypeName() {
        return getClass().getName();
    }
}
