/*
 * Bundles an outcome flag, a message and a list of AlbumInfo into one value; all three are set
 * once by the constructor and returned unchanged by the getters.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.gallery.module.AlbumInfo;

import java.util.List;

public final class AlbumListResult {
    private final boolean success;
    private final String mMsg;
    private final List<AlbumInfo> albumList;

    public AlbumListResult(boolean success, String msg, List<AlbumInfo> albumList) {
        this.success = success;
        this.mMsg = msg;
        this.albumList = albumList;
    }

    /**
     * Returns the success flag; the getter name differs from the field it reads.
     */
    public boolean getResult() {
        return success;
    }

    public String getMsg() {
        return mMsg;
    }

    public List<AlbumInfo> getAlbumList() {
        return albumList;
    }
}
