/*
 * A SeekBar that paints its progress percentage as white, centred text on top of the bar, after
 * the normal drawing.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A progress bar (a SeekBar without dragging by the callers) that writes its progress as a
 * percentage in its middle.
 */
public class TextSeekBar extends SeekBar {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextSeekBar(Context context) {
        this(context, null);
    }

    public TextSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The size is ten scaled pixels, so the label follows the user's font-size setting.
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int max = getMax();
        // Integer division truncates: progress 37 of max 120 gives 3700/120 = 30%. A max of zero
        // or less shows 0% instead of dividing by zero.
        String text = (max <= 0 ? 0 : getProgress() * 100 / max) + "%";
        // Moves the baseline so the middle of the glyphs sits at the view's vertical centre;
        // ascent is negative, so half the sum is the offset needed.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
    }
}
