/*
 * Mutable record of the current host's UID, whether a click produced it, and a success flag; the
 * program info core keeps and reuses it.
 */
package com.yy.mobile.ui.programinfo.model;

public class ProfileInfo {
    /**
     * 当前频道主播 anchorUid
     */
    public long anchorUid;
    /**
     * 是否是点击触发的
     */
    public boolean clickTriggered;

    public boolean success;

    @Override
    public String toString() {
        return "ProfileInfo [anchorUid=" + anchorUid + ", isClickTriggered=" + clickTriggered + "," + "success=" + success + "]";
    }
}
