/*
 * Wraps one Bitmap reference as passed; the bitmap itself is not copied.
 */
package com.duowan.mobile.entlive.events;

import android.graphics.Bitmap;

public final class BitmapEvent {
    public final Bitmap mBitmap;

    public BitmapEvent(Bitmap bitmap) {
        mBitmap = bitmap;
    }
}
