/*
 * Rounds an image's corners through Glide's TransformationUtils with a fixed pixel radius; the
 * cache key, equality and hash all use that same rounded radius.
 */
package com.yy.mobile.imageloader.transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Rounds the corners of an image with the radius given in pixels.
 */
public class RoundCornerTransform extends AbstractCircleTransformation {

    private static final String ID = "com.yy.mobile.imageloader.transform.RoundCornerTransform";

    private final int radius;

    public RoundCornerTransform(float radius) {
        // Rounded to whole pixels and kept at least 1: 0.4 becomes 1 and 2.5 becomes 3, so
        // requests for 2.6 and 3.2 share one cache entry.
        this.radius = Math.max(1, Math.round(radius));
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundCornerTransform && ((RoundCornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Agrees with equals, since both use only the integer radius.
        return ID.hashCode() + radius;
    }
}
