/*
 * Carries an anchor uid, a success flag and an EntRequest in final fields set once by the
 * constructor and read back unchanged through the three getters.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.ent.v2.EntRequest;

public final class AnchorEntInfo {
    private final long mAnchorUid;
    private final boolean success;
    private final EntRequest entInfo;

    public AnchorEntInfo(long mAnchorUid, boolean success, EntRequest entInfo) {
        this.mAnchorUid = mAnchorUid;
        this.success = success;
        this.entInfo = entInfo;
    }

    public long getAnchorUid() { return mAnchorUid; }
    public boolean getSuccess() { return success; }
    public EntRequest getEntInfo() { return entInfo; }
}
