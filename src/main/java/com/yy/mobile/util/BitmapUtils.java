package com.yy.mobile.util;

import android.graphics.Bitmap;

/**
 * Bitmap helpers for the UI code.
 */
public class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Scales the bitmap to exactly width x height with filtering. Returns null for a missing or
     * recycled bitmap or a non-positive size; the source itself when it already has that size.
     */
    public static Bitmap resize(Bitmap bitmap, int width, int height) {
        if (bitmap == null || bitmap.isRecycled() || width <= 0 || height <= 0) {
            return null;
        }
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
