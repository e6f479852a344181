/*
 * Draws a horizontal progress bar for a media duration and turns touches into seek gestures
 * reported to ScrubListeners. Setters store duration, position and buffered position and redraw,
 * and onDraw maps times to x between the padded edges, inset by the scrubber radius. A touch-down
 * starts scrubbing, and moves update a separate scrub position that is drawn instead of the
 * playback position. Up or cancel ends it through stopScrubbing, which adopts the scrub position
 * only when not canceled.
 */
package com.heytap.browser.player.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The time bar the player draws itself: a line for the whole duration with the buffered and the
 * played part over it and a round scrubber at the position, which the user drags to seek.
 */
public class DefaultTimeBar extends View implements TimeBar {

    /**
     * A copy-on-write set allows listeners to be added while an event loop iterates, and it
     * ignores a listener added twice.
     */
    private final CopyOnWriteArraySet<ScrubListener> listeners = new CopyOnWriteArraySet<>();
    private final Paint unplayedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bufferedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint playedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;
    private final float scrubberRadius;

    private long duration;
    private long position;
    private long bufferedPosition;
    private boolean scrubbing;
    private long scrubPosition;

    public DefaultTimeBar(Context context) {
        this(context, null);
    }

    public DefaultTimeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultTimeBar(Context context, AttributeSet attrs, int defStyleRes) {
        super(context, attrs, 0, defStyleRes);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are in dp and converted once: at density 2 the bar is 4 px tall and the scrubber
        // radius is 12 px.
        barHeight = 2 * density;
        scrubberRadius = 6 * density;
        unplayedPaint.setColor(0x33FFFFFF);
        bufferedPaint.setColor(0xCCFFFFFF);
        playedPaint.setColor(Color.WHITE);
    }

    @Override
    public void addListener(ScrubListener listener) {
        listeners.add(listener);
    }

    @Override
    public void setPosition(long position) {
        this.position = position;
        invalidate();
    }

    @Override
    public void setBufferedPosition(long bufferedPosition) {
        this.bufferedPosition = bufferedPosition;
        invalidate();
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
        // A drag over a stream whose duration is lost is given up.
        if (scrubbing && duration <= 0) {
            stopScrubbing(true);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an exact height the bar asks for the scrubber's diameter plus vertical padding,
        // e.g. 24 px at density 2 with no padding.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : (int) (2 * scrubberRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track is inset by the scrubber radius so the circle stays inside the view at both
        // ends.
        float left = getPaddingLeft() + scrubberRadius;
        float right = getWidth() - getPaddingRight() - scrubberRadius;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float top = centerY - barHeight / 2;
        float bottom = centerY + barHeight / 2;
        canvas.drawRect(left, top, right, bottom, unplayedPaint);
        // With no known duration only the empty track is drawn, which also keeps xOf from dividing
        // by zero.
        if (duration <= 0) {
            return;
        }
        canvas.drawRect(left, top, xOf(bufferedPosition, left, right), bottom, bufferedPaint);
        // While dragging, the scrub position is shown instead of the playback position.
        float played = xOf(scrubbing ? scrubPosition : position, left, right);
        canvas.drawRect(left, top, played, bottom, playedPaint);
        if (isEnabled()) {
            canvas.drawCircle(played, centerY, scrubberRadius, playedPaint);
        }
    }

    private float xOf(long time, float left, float right) {
        // Times are clamped to 0..duration, e.g. with duration 1000, time 250 on a track from 12
        // to 412 gives x 112.
        long clamped = Math.max(0, Math.min(time, duration));
        return left + (right - left) * clamped / duration;
    }

    private long positionAt(float x) {
        float left = getPaddingLeft() + scrubberRadius;
        float right = getWidth() - getPaddingRight() - scrubberRadius;
        // A view narrower than the scrubber's diameter has no usable track, so every touch maps to
        // time 0.
        if (right <= left) {
            return 0;
        }
        // The fraction is clamped, so a drag past either end yields 0 or the full duration.
        float fraction = Math.max(0f, Math.min(1f, (x - left) / (right - left)));
        return (long) (fraction * duration);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled or without a duration, touches are ignored, except that a drag already
        // under way ends as canceled on up or cancel.
        if (!isEnabled() || duration <= 0) {
            int action = event.getAction();
            if (scrubbing && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
                stopScrubbing(true);
                return true;
            }
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scrubbing = true;
                scrubPosition = positionAt(event.getX());
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the gesture once scrubbing starts.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                for (ScrubListener listener : listeners) {
                    listener.onScrubStart(this, scrubPosition);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scrubbing) {
                    scrubPosition = positionAt(event.getX());
                    for (ScrubListener listener : listeners) {
                        listener.onScrubMove(this, scrubPosition);
                    }
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrubbing) {
                    // Lifting the finger commits the scrub, while a cancel ends it without moving
                    // the position.
                    stopScrubbing(event.getAction() == MotionEvent.ACTION_CANCEL);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void stopScrubbing(boolean canceled) {
        scrubbing = false;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        if (!canceled) {
            position = scrubPosition;
        }
        // Listeners get the scrub position even on cancel, with canceled set so they can tell the
        // two cases apart.
        for (ScrubListener listener : listeners) {
            listener.onScrubStop(this, scrubPosition, canceled);
        }
        invalidate();
    }
}
