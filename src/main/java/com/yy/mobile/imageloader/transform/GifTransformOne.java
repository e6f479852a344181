/*
 * Applies a wrapped Bitmap transformation to GIF frames through Glide's GifDrawableTransformation,
 * adding nothing beyond the inherited behaviour.
 */
package com.yy.mobile.imageloader.transform;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation;

public class GifTransformOne extends GifDrawableTransformation {

    public GifTransformOne(Transformation<Bitmap> wrapped) {
        super(wrapped);
    }
}
