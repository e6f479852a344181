/*
 * Runs a timed freeze and draws it. startCountDown fixes an end time on the uptime clock and
 * starts a tick that redraws every 100 ms and reposts itself until that time passes; the tick then
 * clears the frozen flag and calls the listener. onDraw derives the pie and the seconds from that
 * end time on each redraw. Detaching stops the ticks but leaves the freeze set, and attaching
 * resumes them.
 */
package com.yy.mobile.channelpk.ui.pknor.ui.circleProgressView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Cooling cover of a PK crown item: while frozen it darkens the item with a pie of the time left
 * and the seconds left in its centre, and tells its listener once the countdown has run out.
 */
public class PKCoolingLayer extends View {

    public interface CountDownListener {
        void onCountDownFinished();
    }

    private static final long TICK_MS = 100;

    private final Paint coverPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private CountDownListener listener;
    private long totalMs;
    private long endAt;
    private boolean frozen;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!frozen) {
                return;
            }
            // frozen is cleared before the redraw and the listener call, so the last frame has no
            // cover and the listener already sees isFrozen false.
            if (SystemClock.uptimeMillis() >= endAt) {
                frozen = false;
                invalidate();
                if (listener != null) {
                    listener.onCountDownFinished();
                }
                return;
            }
            invalidate();
            postDelayed(this, TICK_MS);
        }
    };

    public PKCoolingLayer(Context context) {
        this(context, null);
    }

    public PKCoolingLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverPaint.setColor(Color.argb(0x99, 0, 0, 0));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnCountDownFinishedListener(CountDownListener listener) {
        this.listener = listener;
    }

    /** Starts (or restarts) a countdown of the given milliseconds; 0 or less ends it at once. */
    public void startCountDown(int durationMs) {
        // Removing the pending tick first keeps a restart from leaving two loops posting.
        removeCallbacks(tick);
        totalMs = Math.max(durationMs, 0);
        endAt = SystemClock.uptimeMillis() + totalMs;
        frozen = true;
        tick.run();
    }

    public void stopCountDown() {
        // Ends the freeze without calling the listener.
        removeCallbacks(tick);
        frozen = false;
        invalidate();
    }

    public boolean isFrozen() {
        return frozen;
    }

    /** Milliseconds left of the running countdown, 0 when not frozen. */
    public long getRemainingMs() {
        return frozen ? Math.max(endAt - SystemClock.uptimeMillis(), 0) : 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // If the end time passed while detached, this first tick ends the freeze and calls the
        // listener right away.
        if (frozen) {
            removeCallbacks(tick);
            tick.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long left = getRemainingMs();
        // A total of 0 would make the sweep below divide by zero.
        if (left <= 0 || totalMs <= 0) {
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        // Example: a total of 10000 ms with 2500 ms left draws a 90 degree pie clockwise from
        // twelve o'clock.
        canvas.drawArc(bounds, -90, 360f * left / totalMs, true, coverPaint);
        textPaint.setTextSize(Math.min(getWidth(), getHeight()) / 3f);
        // Ascent is negative, so subtracting half of ascent plus descent centres the glyphs
        // vertically.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        // Rounds up: 1500 ms left shows 2, 1 ms shows 1, and 3000 ms shows 3.
        canvas.drawText(String.valueOf((left + 999) / 1000), getWidth() / 2f, y, textPaint);
    }
}
