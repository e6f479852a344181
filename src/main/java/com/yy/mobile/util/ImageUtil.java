package com.yy.mobile.util;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Clipping and scaling of chat images.
 */
public class ImageUtil {

    /**
     * The part of the bitmap inside clip (cut to the bitmap's bounds); the bitmap itself when the
     * clip is empty or covers it all.
     */
    public static Bitmap createClipBitmap(Bitmap bitmap, Rect clip) {
        if (bitmap == null || clip == null) {
            return bitmap;
        }
        Rect r = new Rect(clip);
        if (!r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())
                || (r.width() == bitmap.getWidth() && r.height() == bitmap.getHeight())) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    public static Bitmap resize(Bitmap bitmap, int width, int height) {
        return BitmapUtils.resize(bitmap, width, height);
    }
}
