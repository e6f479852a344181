package com.heytap.nearx.theme1.com.color.support.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Loads drawables through AppCompat, so vector and tinted resources work on every SDK.
 */
public class NearDrawableCompatUtil {

    /** The drawable a styled attribute names; a value that is no resource id is read as is. */
    public static Drawable getDrawableCompat(Context context, TypedArray typedArray, int index) {
        int resId = typedArray.getResourceId(index, 0);
        return resId != 0 ? getDrawableCompat(context, resId) : typedArray.getDrawable(index);
    }

    public static Drawable getDrawableCompat(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
