package com.yy.mobile.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An ImageSpan with blank space before and after the image. Alignment 2 centres the image on the
 * text line; 0 and 1 sit it on the bottom or the baseline, as ImageSpan does. The float-only
 * constructor takes the alignment as a float, the way the chat and medal builders pass it.
 */
public class CustomImageSpan extends ImageSpan {
    public static final int ALIGN_CENTER = 2;

    private final int alignment;
    private final float leftMargin;
    public float mMarginRight;

    public CustomImageSpan(Drawable d) {
        this(d, ALIGN_BOTTOM);
    }

    public CustomImageSpan(Drawable d, int verticalAlignment) {
        this(d, verticalAlignment, 0f, 0f);
    }

    public CustomImageSpan(Drawable d, float verticalAlignment) {
        this(d, (int) verticalAlignment, 0f, 0f);
    }

    public CustomImageSpan(Drawable d, int verticalAlignment, float leftMargin) {
        this(d, verticalAlignment, leftMargin, 0f);
    }

    public CustomImageSpan(Drawable d, int verticalAlignment, float leftMargin, float rightMargin) {
        super(d, verticalAlignment == ALIGN_CENTER ? ALIGN_BOTTOM : verticalAlignment);
        this.alignment = verticalAlignment;
        this.leftMargin = leftMargin;
        this.mMarginRight = rightMargin;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null && alignment == ALIGN_CENTER) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            int imageHeight = rect.height();
            if (imageHeight > fontHeight) {
                // Grows the line evenly above and below so the image fits centred.
                int extra = (imageHeight - fontHeight) / 2;
                fm.ascent = pfm.ascent - extra;
                fm.descent = pfm.descent + (imageHeight - fontHeight - extra);
            } else {
                fm.ascent = pfm.ascent;
                fm.descent = pfm.descent;
            }
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        } else if (fm != null) {
            super.getSize(paint, text, start, end, fm);
        }
        return Math.round(leftMargin + rect.right + mMarginRight);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        if (alignment != ALIGN_CENTER) {
            super.draw(canvas, text, start, end, x + leftMargin, top, y, bottom, paint);
            return;
        }
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The centre of the text between ascent and descent, measured from the baseline y.
        int textCenter = y + (fm.descent + fm.ascent) / 2;
        int transY = textCenter - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x + leftMargin, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
