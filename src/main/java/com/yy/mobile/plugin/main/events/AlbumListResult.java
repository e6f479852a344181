/*
 * Immutable pairing of a success flag and a message with a list of AlbumInfo entries.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.gallery.module.AlbumInfo;

import java.util.List;

public final class AlbumListResult {
    private final boolean result;
    private final String mMsg;
    private final List<AlbumInfo> albumInfos;

    /**
     * The list reference is kept as passed, not copied, so later changes to the caller's list show
     * through getAlbumInfos.
     */
    public AlbumListResult(boolean result, String msg, List<AlbumInfo> albumInfos) {
        this.result = result;
        this.mMsg = msg;
        this.albumInfos = albumInfos;
    }

    public boolean getResult() {
        return result;
    }

    public String getMsg() {
        return mMsg;
    }

    public List<AlbumInfo> getAlbumInfos() {
        return albumInfos;
    }
}
