/*
 * Holds three positions in the same unit as maxDuration and draws each one as a share of the
 * padded width. Player updates arrive through the setters, but setCurrentDuration is ignored once
 * a drag has begun, so the thumb follows the finger during a drag. Touch handling turns the
 * finger's x into a position and uses the system touch slop to tell a tap from a drag. A tap ends
 * in clickProgressBar; a drag produces start, move and stop calls.
 */
package com.heytap.longvideo.core.video.progresstimebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * The long-video progress bar: a track with the buffered and the played part, and a thumb. A tap
 * seeks to the tapped point; a drag reports its start, each move and its end to the SeekListener.
 */
public class ProgressTimeBar extends View {

    public interface SeekListener {
        void startDraggingBar(ProgressTimeBar v, long seekPosition);

        void moveDraggingBar(ProgressTimeBar v, long seekPosition);

        void stopDraggingBar(ProgressTimeBar v, long seekPosition);

        void clickProgressBar(ProgressTimeBar timeBar, long position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private SeekListener seekListener;
    private long maxDuration;
    private long currentDuration;
    private long bufferDuration;
    private float downX;
    /**
     * True only once the finger has moved past the slop within the current gesture.
     */
    private boolean dragging;

    public ProgressTimeBar(Context context) {
        this(context, null);
    }

    public ProgressTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSeekListener(SeekListener seekListener) {
        this.seekListener = seekListener;
    }

    public void setMaxDuration(long maxDuration) {
        this.maxDuration = maxDuration;
        invalidate();
    }

    public void setCurrentDuration(long currentDuration) {
        // While the user drags, the bar follows the finger, not the player.
        if (!dragging) {
            this.currentDuration = currentDuration;
            invalidate();
        }
    }

    public void setBufferDuration(long bufferDuration) {
        this.bufferDuration = bufferDuration;
        invalidate();
    }

    private float fraction(long duration) {
        // A zero or negative maximum draws nothing played or buffered. Any other ratio is clamped
        // to 0..1.
        return maxDuration <= 0 ? 0f : Math.max(0f, Math.min(1f, duration / (float) maxDuration));
    }

    private long positionAt(float x) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            return 0L;
        }
        // Example: a width of 400 px with 20 px padding on each side leaves 360. x = 200 gives
        // (200 - 20) / 360 = 0.5, so a maximum of 600000 yields 300000.
        float f = Math.max(0f, Math.min(1f, (x - getPaddingLeft()) / width));
        return (long) (f * maxDuration);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || maxDuration <= 0) {
            // Returning false lets the parent take the gesture while the bar is disabled or has no
            // length.
            return false;
        }
        long position = positionAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragging = false;
                // Keeps a scrolling parent from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // The first move past the slop reports the start, and the same event then also
                // reports a move at that position.
                if (!dragging && Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                    if (seekListener != null) {
                        seekListener.startDraggingBar(this, position);
                    }
                }
                if (dragging) {
                    currentDuration = position;
                    invalidate();
                    if (seekListener != null) {
                        seekListener.moveDraggingBar(this, position);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Whether tapped or dragged, the thumb stays at the lift point until the player
                // reports again.
                currentDuration = position;
                invalidate();
                if (seekListener != null) {
                    if (dragging) {
                        seekListener.stopDraggingBar(this, position);
                    } else {
                        seekListener.clickProgressBar(this, position);
                    }
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging && seekListener != null) {
                    // A cancelled drag ends at the last dragged position. A cancelled tap reports
                    // nothing.
                    seekListener.stopDraggingBar(this, currentDuration);
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // Half the bar's thickness: one density unit and at least 1 px. The bar is therefore 2 dp
        // tall and the thumb has a radius of 5 dp.
        float half = Math.max(1f, getResources().getDisplayMetrics().density);
        // Drawn in layers: the whole track at about 30% white, the buffered part at 60% white,
        // then the played part and the thumb in green.
        paint.setColor(Color.argb(0x4d, 0xff, 0xff, 0xff));
        canvas.drawRect(left, centerY - half, left + width, centerY + half, paint);
        paint.setColor(Color.argb(0x99, 0xff, 0xff, 0xff));
        canvas.drawRect(left, centerY - half, left + width * fraction(bufferDuration), centerY + half, paint);
        float played = left + width * fraction(currentDuration);
        paint.setColor(Color.rgb(0x2a, 0xd1, 0x81));
        canvas.drawRect(left, centerY - half, played, centerY + half, paint);
        canvas.drawCircle(played, centerY, half * 5, paint);
    }
}
