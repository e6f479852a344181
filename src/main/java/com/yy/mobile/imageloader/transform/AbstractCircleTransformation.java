/*
 * Empty abstract base that places circle transformations under Glide's BitmapTransformation type.
 */
package com.yy.mobile.imageloader.transform;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public abstract class AbstractCircleTransformation extends BitmapTransformation {
    
}
