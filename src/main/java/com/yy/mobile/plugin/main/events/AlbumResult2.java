/*
 * Immutable holder pairing an int result code and an error message with an AlbumInfo; each field
 * is set once in the constructor and read back unchanged through its getter.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.gallery.module.AlbumInfo;

public final class AlbumResult2 {
    private final int mResultCode;
    private final String errorMsg;
    private final AlbumInfo albumInfo;

    public AlbumResult2(int mResultCode, String errorMsg, AlbumInfo albumInfo) {
        this.mResultCode = mResultCode;
        this.errorMsg = errorMsg;
        this.albumInfo = albumInfo;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public AlbumInfo getInfo() {
        return albumInfo;
    }
}
