package com.yy.mobile.richtext.media;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

/**
 * A drawable span that takes no room and draws nothing while it has no drawable, in place of
 * failing in the text layout.
 */
public abstract class SafeDynamicDrawableSpan extends DynamicDrawableSpan {

    public SafeDynamicDrawableSpan(int verticalAlignment) {
        super(verticalAlignment);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return getDrawable() == null ? 0 : super.getSize(paint, text, start, end, fm);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
        }
    }
}
