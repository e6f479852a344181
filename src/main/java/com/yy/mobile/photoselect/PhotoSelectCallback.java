package com.yy.mobile.photoselect;

import java.util.List;

/**
 * Receives the results of PhotoPickHelper's album and photo queries.
 */
public interface PhotoSelectCallback {

    void onAlbumInfos(List<AlbumInfo> data);

    void onPhotoInfos(List<PhotoInfo> data);
}
