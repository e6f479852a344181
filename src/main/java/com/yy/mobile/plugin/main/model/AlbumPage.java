/*
 * Describes one page of AlbumInfo entries together with its page number, whether more pages
 * follow, and an anchor id; every value is fixed at construction.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.gallery.module.AlbumInfo;

import java.util.List;

public final class AlbumPage {
    /**
     * The list reference is kept as passed, so changes the caller makes to that list show through
     * getAlbumList.
     */
    private final List<AlbumInfo> albumList;
    private final int mPageNo;
    private final boolean hasMore;
    private final long mAnchorId;

    public AlbumPage(List<AlbumInfo> albumList, int pageNo, boolean hasMore, long anchorId) {
        this.albumList = albumList;
        this.mPageNo = pageNo;
        this.hasMore = hasMore;
        this.mAnchorId = anchorId;
    }

    public List<AlbumInfo> getAlbumList() {
        return albumList;
    }

    public int getPageNo() {
        return mPageNo;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public long getAnchorId() {
        return mAnchorId;
    }
}
