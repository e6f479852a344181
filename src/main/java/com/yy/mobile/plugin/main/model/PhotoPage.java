/*
 * Holds a list of PhotoInfo entries, an int page number and a boolean hasMore, each assigned once
 * in the constructor and returned unchanged.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.gallery.module.PhotoInfo;

import java.util.List;

public final class PhotoPage {
    private final List<PhotoInfo> photos;
    private final int mPageNo;
    private final boolean hasMore;

    public PhotoPage(List<PhotoInfo> photos, int pageNo, boolean hasMore) {
        // The list reference is kept as passed, not copied.
        this.photos = photos;
        this.mPageNo = pageNo;
        this.hasMore = hasMore;
    }

    public List<PhotoInfo> getPhotos() {
        return photos;
    }

    public int getPageNo() {
        return mPageNo;
    }

    public boolean getHasMore() {
        return hasMore;
    }
}
