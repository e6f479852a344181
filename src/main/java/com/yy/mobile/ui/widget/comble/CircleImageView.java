package com.yy.mobile.ui.widget.comble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The combo button's countdown ring: over the button image it draws an arc for the time left,
 * state steps out of {@link #MAX_STATE}, with the tail image at the arc's end. The controller sets
 * state to MAX_STATE when the countdown starts and lowers it on each tick before invalidating.
 */
public class CircleImageView extends ImageView {

    public static final int MAX_STATE = 13;

    public int state = MAX_STATE;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private Bitmap tail;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.rgb(255, 200, 40));
    }

    public void setTail(int resId) {
        tail = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = Math.min(getWidth(), getHeight());
        if (size <= 0 || state <= 0) {
            return;
        }
        float stroke = size / 16f;
        ringPaint.setStrokeWidth(stroke);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f - stroke;
        ringBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f * Math.min(state, MAX_STATE) / MAX_STATE;
        // The ring starts at the top and runs clockwise; it shortens as state falls.
        canvas.drawArc(ringBounds, -90f, sweep, false, ringPaint);
        if (tail != null) {
            double end = Math.toRadians(sweep - 90f);
            float tx = cx + (float) (radius * Math.cos(end));
            float ty = cy + (float) (radius * Math.sin(end));
            canvas.drawBitmap(tail, tx - tail.getWidth() / 2f, ty - tail.getHeight() / 2f, null);
        }
    }
}
