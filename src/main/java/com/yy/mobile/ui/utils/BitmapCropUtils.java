/*
 * Crops a bitmap to a target width-to-height ratio, keeping the horizontal center or the top edge.
 */
package com.yy.mobile.ui.utils;

import android.graphics.Bitmap;

public class BitmapCropUtils {
    public static Bitmap cropBitmap(Bitmap photo, float aspectRatio) {
        float width = photo.getWidth(), height = photo.getHeight();
        float origin = width / height;
        // Wider photo: keep full height and trim both sides evenly; 400x200 at ratio 1 crops
        // 200x200 from x=100.
        if (aspectRatio < origin) {
            float validateWidth = aspectRatio * height, left = (width - validateWidth) / 2;
            photo = Bitmap.createBitmap(photo, (int) left, 0, (int) validateWidth, (int) height);
        } else if (aspectRatio > origin) {
            photo = Bitmap.createBitmap(photo, 0, 0, (int) width, (int) (width / aspectRatio));
        }
        return photo;
    }
}
