/*
 * Immutable page of PhotoInfo entries with its page number and an isEnd flag.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.gallery.module.PhotoInfo;

import java.util.List;

public final class PhotoPageBatch {
    private final List<PhotoInfo> photoList;
    private final int mPageNo;
    private final boolean isEnd;

    /**
     * Identical in shape to PhotoPageResult. The list is kept by reference, and isEnd is stored as
     * given rather than derived from the list.
     */
    public PhotoPageBatch(List<PhotoInfo> photoList, int pageNo, boolean isEnd) {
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
