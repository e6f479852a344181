/*
 * Subclass of Glide's GifDrawableTransformation that adds nothing; it hands the wrapped bitmap
 * transformation to the parent.
 */
package com.yy.mobile.imageloader.transform;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation;

public class GifTransformWrapper extends GifDrawableTransformation {

    public GifTransformWrapper(Transformation<Bitmap> wrapped) {
        super(wrapped);
    }
}
