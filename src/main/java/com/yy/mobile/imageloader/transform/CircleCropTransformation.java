/*
 * Crops a bitmap to a circle for Glide. The crop works on a square the size of the shorter side
 * and ignores the requested output width and height.
 */
package com.yy.mobile.imageloader.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

/**
 * An image transformation that crops an image to a circle. Square images
 * function best.
 */
public class CircleCropTransformation extends AbstractCircleTransformation {

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(@NonNull final MessageDigest messageDigest) {

    }

    public String getId() {
        // Returns the fully qualified class name, so every instance gives the same id.
        return getClass().getName();
    }

    private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        int size;
        float rx, ry, left, top;

        int width = source.getWidth();
        int height = source.getHeight();
        // The square's side is the shorter dimension. A landscape 300x200 source gives size 200
        // and left 50, so src is (50,0,250,200), the centred square. A portrait 200x300 source
        // keeps left and top at 0, so src is (0,0,200,200), the top square.
        if (width <= height) {
            size = width;
            // Integer division happens before the cast: a width of 201 gives a radius of 100.0.
            rx = ry = (float) (width / 2);
            left = 0;
            top = 0;
        } else {
            size = height;
            rx = ry = (float) (height / 2);
            left = (float) ((width - height) / 2);
            top = 0;
        }

        // A pooled bitmap is reused when one is available; otherwise a new bitmap is allocated.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);

        Paint paint = new Paint();

        Rect src = new Rect((int) left, (int) top, (int) (width - left),
                (int) (top + size));
        Rect dst = new Rect(0, 0, size, size);
        RectF rectf = new RectF(dst);
        paint.setAntiAlias(true);
        // Clears to transparent, because a pooled bitmap may still hold old pixels.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xFF424242);
        //若要设数字白边，可修改下面的半径，这里是相对半径的，如要加数值边
        canvas.drawRoundRect(rectf, rx, ry, paint);
        // SRC_IN keeps source pixels only where the drawn circle has alpha, so the mask colour's
        // RGB never shows in the result.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, src, dst, paint);
        return result;
    }
}
