/*
 * Immutable page of PhotoInfo entries with its page number and an isEnd flag.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.gallery.module.PhotoInfo;

import java.util.List;

public final class PhotoPageResult {
    private final List<PhotoInfo> photoList;
    private final int mPageNo;
    private final boolean isEnd;

    /**
     * Identical in shape to PhotoPageBatch. The list is kept by reference, and pageNo and isEnd
     * are stored without checks.
     */
    public PhotoPageResult(List<PhotoInfo> photoList, int pageNo, boolean isEnd) {
        this.photoList = photoList;
        this.mPageNo = pageNo;
        this.isEnd = isEnd;
    }

    public List<PhotoInfo> getPhotoList() {
        return photoList;
    }

    public int getPageNo() {
        return mPageNo;
    }

    public boolean getIsEnd() {
        return isEnd;
    }
}
