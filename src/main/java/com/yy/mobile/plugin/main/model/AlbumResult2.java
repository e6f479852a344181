/*
 * Pairs an integer result code and an error message with a single AlbumInfo, all fixed at
 * construction; the class attaches no meaning to any code value and does no checks.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.gallery.module.AlbumInfo;

public final class AlbumResult2 {
    private final int mResultCode;
    private final String errorMsg;
    private final AlbumInfo album;

    public AlbumResult2(int resultCode, String errorMsg, AlbumInfo album) {
        this.mResultCode = resultCode;
        this.errorMsg = errorMsg;
        this.album = album;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public AlbumInfo getAlbum() {
        return album;
    }
}
