/*
 * Draws one rectangle in a fixed colour from the left edge, as wide as the progress share of the
 * view's width.
 */
package com.heytap.longvideo.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The thin page-load bar of the web page screen: it fills from the left as the progress (0..100)
 * grows.
 */
public class FlashProgressBar extends View {
    private static final int MAX = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public FlashProgressBar(Context context) {
        this(context, null);
    }

    public FlashProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xff2ad181);
    }

    public void setProgress(int progress) {
        // Clamped to 0..100, so 150 draws full and -3 draws nothing.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 2dp tall unless the parent fixes or caps the height lower.
        int height = (int) (2 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // At width 1080 and progress 45 the bar ends at 486 pixels.
        canvas.drawRect(0, 0, getWidth() * progress / (float) MAX, getHeight(), paint);
    }
}
