/*
 * Holds an AlbumInfo together with a success flag, a message string and an int total, all set once
 * in the constructor and read back through getters.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.gallery.module.AlbumInfo;

public final class AlbumResult {
    private final boolean success;
    private final String mMsg;
    private final AlbumInfo album;
    private final int total;

    public AlbumResult(boolean success, String msg, AlbumInfo album, int total) {
        this.success = success;
        this.mMsg = msg;
        this.album = album;
        this.total = total;
    }

    /**
     * Returns the success flag; the getter is named getResult though the field is success.
     */
    public boolean getResult() {
        return success;
    }

    public String getMsg() {
        return mMsg;
    }

    public AlbumInfo getAlbum() {
        return album;
    }

    public int getTotal() {
        return total;
    }
}
