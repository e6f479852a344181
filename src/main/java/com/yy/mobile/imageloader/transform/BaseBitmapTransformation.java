package com.yy.mobile.imageloader.transform;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 基础Bitmap处理转换
 */
public abstract class BaseBitmapTransformation extends BitmapTransformation {

}
