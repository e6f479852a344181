/*
 * Rounds an image's corners through Glide's TransformationUtils with a radius fixed at
 * construction from the system display density; the key, equality and hash use that radius.
 */
package com.yy.mobile.imageloader.transform;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Rounds the corners of an image (ImageRequestBuilder2.setRound), with a radius of 8 dp.
 */
public class RoundTransformation extends AbstractCircleTransformation {

    private static final String ID = "com.yy.mobile.imageloader.transform.RoundTransformation";

    /**
     * Takes the system resources' density and truncates: at density 2.625, 8 dp gives 21 px.
     */
    private final int radius = (int) (8 * Resources.getSystem().getDisplayMetrics().density);

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Clamped to at least 1 here, though the key and equals still use the unclamped value.
        return TransformationUtils.roundedCorners(pool, toTransform, Math.max(1, radius));
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundTransformation && ((RoundTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }
}
