package com.heytap.mid_kit.common.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.browser.video.common.R;

/**
 * A label drawn as white text on a rounded, red pill, for use as an inline image in front of a
 * title. The pill is rectHeight high and sits topOffset below the top; its width is the text's
 * width plus horizontalPadding. The text is two thirds of the pill's height.
 */
public class TextDrawable extends Drawable {
    private final String text;
    private final int rectHeight;
    private final int topOffset;
    private final int rectWidth;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public TextDrawable(Context context, String text, int rectHeight, int topOffset, int horizontalPadding) {
        this.text = text == null ? "" : text;
        this.rectHeight = rectHeight;
        this.topOffset = topOffset;
        backgroundPaint.setColor(context.getResources().getColor(R.color.red_default));
        textPaint.setColor(0xffffffff);
        textPaint.setTextSize(rectHeight * 2f / 3f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        rectWidth = (int) Math.ceil(textPaint.measureText(this.text)) + horizontalPadding;
    }

    /** Width of the pill itself, without whatever bounds the caller adds. */
    public int getRectWidth() {
        return rectWidth;
    }

    @Override
    public int getIntrinsicWidth() {
        return rectWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return rectHeight + topOffset;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        float left = getBounds().left;
        float top = getBounds().top + topOffset;
        rect.set(left, top, left + rectWidth, top + rectHeight);
        float radius = rectHeight / 2f;
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = rect.centerY() - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(text, rect.centerX(), baseline, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        backgroundPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        backgroundPaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
