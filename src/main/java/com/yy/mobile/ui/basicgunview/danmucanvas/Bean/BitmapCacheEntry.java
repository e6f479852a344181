/*
 * Holds a bitmap object with its recycled flag, position and width. The one-argument constructor
 * marks the position unset with -1 and leaves width at 0.
 */
package com.yy.mobile.ui.basicgunview.danmucanvas.Bean;

public class BitmapCacheEntry {
    public Object bitmap = null;
    public boolean isRecycled = false;
    public int mPos;
    public int width;

    public BitmapCacheEntry(Object bitmap) {
        this.bitmap = bitmap;
        mPos = -1;
    }

    public BitmapCacheEntry(Object bitmap, boolean isRecycled, int pos) {
        this.bitmap = bitmap;
        this.isRecycled = isRecycled;
        this.mPos = pos;
    }
}
