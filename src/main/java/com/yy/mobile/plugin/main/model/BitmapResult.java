/*
 * Immutable pair of an int result code and an Android Bitmap, both fixed at construction and
 * returned unchanged by the getters.
 */
package com.yy.mobile.plugin.main.model;

import android.graphics.Bitmap;

public final class BitmapResult {
    private final int mResultCode;
    private final Bitmap bitmap;

    public BitmapResult(int mResultCode, Bitmap bitmap) {
        this.mResultCode = mResultCode;
        this.bitmap = bitmap;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
