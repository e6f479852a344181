/*
 * Holds one batch of an anchor's works: the anchor id, the list of WorksInfo and an int end flag,
 * each fixed at construction.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.profile.WorksInfo;

import java.util.List;

public final class AnchorWorksResult {
    private final long mAnchorId;

    private final List<WorksInfo> works;

    private final int endflag;


    public AnchorWorksResult(long anchorId, List<WorksInfo> works, int endflag) {
        mAnchorId = anchorId;
        // The list reference is kept as passed, not copied, so later changes made by the sender
        // show through getWorks.
        this.works = works;
        this.endflag = endflag;
    }

    /**
     * 主播用户ID
     */
    public long getAnchorId() {
        return mAnchorId;
    }

    /**
     * 作品列表
     */
    public List<WorksInfo> getWorks() {
        return works;
    }

    /**
     * 结束标志
     */
    public int getEndflag() {
        return endflag;
    }


}
