/*
 * Blurs the loaded image as a Glide bitmap transformation, and keys its cache entries and its
 * equality on the blur radius, so different radii are cached apart.
 */
package com.yy.mobile.imageloader.transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.internal.FastBlur;

/**
 * Blurs an image with the given radius in px, as the replay screen does with its cover behind the
 * loading layout.
 */
public class ImageTransformation extends AbstractCircleTransformation {

    private static final String ID = "com.yy.mobile.imageloader.transform.ImageTransformation";

    private final float radius;

    public ImageTransformation(float radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Blurs a mutable ARGB_8888 copy and leaves the input bitmap untouched; if blurring gives
        // null, the unblurred input is returned.
        Bitmap copy = toTransform.copy(Bitmap.Config.ARGB_8888, true);
        // The float radius is truncated here, so 12.7 blurs like 12, yet its key still reads 12.7
        // and is cached apart from 12.
        Bitmap blurred = FastBlur.blur(copy, (int) radius, true);
        return blurred != null ? blurred : toTransform;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageTransformation && ((ImageTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + Float.floatToIntBits(radius);
    }
}
