/*
 * Pairs a long anchor id with an ArrayList of EntIdentity.Member entries.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.noble.EntIdentity;

import java.util.ArrayList;

public final class AnchorMemberList {
    private final long mAnchorId;
    private final ArrayList<EntIdentity.Member> mList;

    public AnchorMemberList(long anchorId, ArrayList<EntIdentity.Member> list) {
        this.mAnchorId = anchorId;
        // The list is kept by reference, so edits made through getList change this object's
        // contents too.
        this.mList = list;
    }

    public long getAnchorId() {
        return mAnchorId;
    }

    public ArrayList<EntIdentity.Member> getList() {
        return mList;
    }
}
