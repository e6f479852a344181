/*
 * Immutable result holding a success flag, a message, one AlbumInfo and an int identify value, all
 * supplied to the constructor.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.gallery.module.AlbumInfo;

public final class AlbumResult {
    private final boolean result;
    private final String mMsg;
    private final AlbumInfo albumInfo;
    private final int identify;

    public AlbumResult(boolean result, String msg, AlbumInfo albumInfo, int identify) {
        this.result = result;
        this.mMsg = msg;
        this.albumInfo = albumInfo;
        this.identify = identify;
    }

    public boolean getResult() {
        return result;
    }

    public String getMsg() {
        return mMsg;
    }

    public AlbumInfo getAlbumInfo() {
        return albumInfo;
    }

    /**
     * Returns identify exactly as passed in; this class gives the value no meaning of its own.
     */
    public int getIdentify() {
        return identify;
    }
}
