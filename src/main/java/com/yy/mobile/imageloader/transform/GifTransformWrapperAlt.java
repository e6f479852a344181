/*
 * Same shape as GifTransformWrapper: a GifDrawableTransformation subclass that only passes the
 * wrapped bitmap transformation to its parent constructor.
 */
package com.yy.mobile.imageloader.transform;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation;

public class GifTransformWrapperAlt extends GifDrawableTransformation {

    public GifTransformWrapperAlt(Transformation<Bitmap> wrapped) {
        super(wrapped);
    }
}
