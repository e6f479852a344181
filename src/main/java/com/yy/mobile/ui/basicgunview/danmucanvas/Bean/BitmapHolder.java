/*
 * Pairs a bitmap, kept as an Object that callers cast, with its pixel width, a pooled flag and a
 * position defaulting to -1.
 */
package com.yy.mobile.ui.basicgunview.danmucanvas.Bean;

public class BitmapHolder {
    public Object bitmap = null;
    public int width;
    public boolean pooled = false;
    public int mPos;

    public BitmapHolder(Object bitmap) {
        this.bitmap = bitmap;
        mPos = -1;
    }

    public BitmapHolder(Object bitmap, boolean pooled, int pos) {
        this.bitmap = bitmap;
        this.pooled = pooled;
        mPos = pos;
    }
}
