/*
 * Tints drawables and bitmaps. The drawable overloads wrap the drawable with DrawableCompat and
 * set the tint on a mutated copy, so other drawables sharing its constant state keep their look.
 * Callers must use the returned wrapper. tintBitmap leaves its input untouched and returns a new
 * bitmap of the same size and config.
 */
package com.heytap.nearx.theme1.com.color.support.util;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * 对Drawable和Bitmap进行着色。
 */
public class NearTintUtil {
    public static Drawable tintDrawable(@NonNull Drawable drawable, @NonNull ColorStateList tint) {
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable.mutate(), tint);
        return wrappedDrawable;
    }

    public static Drawable tintDrawable(@NonNull Drawable drawable, @ColorInt int tint) {
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrappedDrawable.mutate(), tint);
        return wrappedDrawable;
    }

    public static Bitmap tintBitmap(@NonNull Bitmap maskBitmap,
                                    @ColorInt int tintColor) {
        Paint paint = new Paint();
        // SRC_IN keeps each mask pixel's alpha and replaces its color with tintColor, so
        // transparent areas stay transparent.
        paint.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN));
        Bitmap returnBitmap = Bitmap.createBitmap(maskBitmap.getWidth(),
                maskBitmap.getHeight(),
                maskBitmap.getConfig());
        Canvas canvas = new Canvas(returnBitmap);
        canvas.drawBitmap(maskBitmap, 0f, 0f, paint);
        return returnBitmap;
    }
}
