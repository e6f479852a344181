/*
 * Immutable page of AlbumInfo entries for one anchor, with the page number and an isEnd flag.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.gallery.module.AlbumInfo;

import java.util.List;

public final class GalleryPageResult {
    private final List<AlbumInfo> galleryList;
    private final int mPageNo;
    private final boolean isEnd;
    private final long mAnchorId;

    /**
     * The list is stored as passed. pageNo and isEnd are stored without checks, so nothing here
     * enforces page numbering or ties isEnd to the list's size.
     */
    public GalleryPageResult(List<AlbumInfo> galleryList, int pageNo, boolean isEnd, long anchorId) {
        this.galleryList = galleryList;
        this.mPageNo = pageNo;
        this.isEnd = isEnd;
        this.mAnchorId = anchorId;
    }

    public List<AlbumInfo> getGalleryList() {
        return galleryList;
    }

    public int getPageNo() {
        return mPageNo;
    }

    public boolean getIsEnd() {
        return isEnd;
    }

    public long getAnchorId() {
        return mAnchorId;
    }
}
