/*
 * Text span that shows an AnimatedGifDrawable inline and animates it with a task that reposts
 * itself on the drawable's handler. Each run advances the frame and schedules the next run after
 * the new frame's duration. Size and drawing use the current frame's bounds and place the image
 * above the baseline.
 */
package com.yy.mobile.util.gif;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import com.yy.mobile.util.log.MLog;

/**
 * &#x4e0d;&#x8981;&#x4f7f;&#x7528;&#x6216;&#x8005;&#x7ee7;&#x627f;
 *
 */
public class AnimatedImageSpan extends DynamicDrawableSpan {
    private static final String TAG = "AnimatedImageSpan";
    private AnimatedGifDrawable mDrawable;
    public int position;

    /**
     * With no drawable the loop ends; otherwise it keeps running until the handler's callbacks are
     * removed, as stop does.
     */
    Runnable task = new Runnable() {
        @Override
        public void run() {
            if (mDrawable == null) {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "mDrawable==null");
                }
                return;
            }
            mDrawable.nextFrame();
            mDrawable.getHandler().postDelayed(this, mDrawable.getFrameDuration());
        }
    };

    public AnimatedImageSpan(AnimatedGifDrawable drawable) {
        super();
        if (drawable == null) {
            return;
        }
        mDrawable = drawable;
        start();

    }

    /**
     * &#x91cd;&#x65b0;&#x5f00;&#x59cb;&#x6e32;&#x67d3;
     */
    public void start() {
        // Removing the task first keeps a repeated start from running two loops at once, which
        // would advance frames twice per delay.
        mDrawable.getHandler().removeCallbacks(task);
        mDrawable.getHandler().post(task);
    }

    /**
     * &#x505c;&#x6b62;&#x6e32;&#x67d3;
     */
    public void stop() {
        if (mDrawable != null) {
            mDrawable.stop();
        }
    }

    @Override
    public Drawable getDrawable() {
        if (mDrawable == null) {
            return null;
        }

        return mDrawable.getDrawable();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        if (d == null) {
            return 0;
        }
        Rect rect = d.getBounds();
        if (fm != null) {
            // Places the whole image above the baseline: a frame whose bounds bottom is 30 gives
            // ascent and top of -30, and the returned width is bounds.right.
            fm.ascent = -rect.bottom;
            fm.descent = 0;

            fm.top = fm.ascent;
            fm.bottom = 0;
        }

        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        if (b == null) {
            return;
        }
        canvas.save();

        // Aligns the image bottom with the line bottom: bottom 50 and image bottom 30 give transY
        // 20, and with baseline alignment and descent 5 it becomes 15.
        int transY = bottom - b.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= paint.getFontMetricsInt().descent;
        }

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
