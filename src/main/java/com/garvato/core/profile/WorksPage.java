/*
 * Holds one page of works together with a flag telling whether more pages exist. Both fields are
 * final, and the list is stored as passed, not copied.
 */
package com.garvato.core.profile;

import java.util.List;

/**
 * <p> 作品集合
 *
 */

public class WorksPage {
    /**作品信息*/
    private final List<WorksInfo> works;
    /** 是否有更多数据*/
    private final boolean hasMore;


    public WorksPage(List<WorksInfo> works, boolean hasMore) {
        this.works = works;
        this.hasMore = hasMore;
    }

    /**
     * 作品信息
     */
    public List<WorksInfo> getWorks() {
        return works;
    }

    /**
     * 是否有更多数据
     */
    public boolean isHasMore() {
        return hasMore;
    }

}
