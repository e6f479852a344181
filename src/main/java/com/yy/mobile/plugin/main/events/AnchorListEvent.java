/*
 * Wraps one list of AnchorInfo.
 */
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.ui.channelofficialInfo.AnchorInfo;

import java.util.List;

public final class AnchorListEvent {
    private final List<AnchorInfo> mAnchorList;

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through getAnchorList.
     */
    public AnchorListEvent(List<AnchorInfo> mAnchorList){
        this.mAnchorList = mAnchorList;
    }

    public List<AnchorInfo> getAnchorList() {
        return mAnchorList;
    }
}
