/*
 * Draws one PK side's crown counter as a FrameLayout holding an icon and, stacked above it, a
 * cooling cover; after both children it paints a background track, a progress arc for min(count,
 * max) over max, and a "count/max" label at the bottom edge. The count, maximum and alert setters
 * each trigger a redraw. Countdown calls go straight to the cover, which owns the frozen state and
 * the finish listener. While the maximum is 0 only the track is drawn.
 */
package com.yy.mobile.channelpk.ui.pknor.ui.circleProgressView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

/**
 * Crown counter of one PK side: the crown gift icon inside a ring filled by the gifts sent so far
 * out of the number that crowns, a cooling cover while crowning is frozen, and the count drawn
 * under the icon. The ring turns bold once the count reaches the alert count.
 */
public class CirclepkAnimationView extends FrameLayout {

    private final ImageView centerImage;
    private final PKCoolingLayer coolingLayer;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private int currentGiftCount;
    private int maxCount;
    private int alertCount;

    public CirclepkAnimationView(Context context) {
        this(context, null);
    }

    public CirclepkAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        // The 4 dp margin keeps the icon clear of the ring: at density 2 the ring's stroke spans 2
        // to 6 px from the edge, the doubled alert stroke spans 0 to 8 px, and the icon starts at
        // 8 px.
        int pad = (int) (4 * density);
        centerImage = new ImageView(context);
        centerImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        lp.setMargins(pad, pad, pad, pad);
        addView(centerImage, lp);
        coolingLayer = new PKCoolingLayer(context);
        addView(coolingLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * density);
        ringPaint.setColor(0xFFFFD54F);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(2 * density);
        trackPaint.setColor(0x66FFFFFF);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(9 * density);
    }

    public void setColorResourseId(int colorResId) {
        ringPaint.setColor(ContextCompat.getColor(getContext(), colorResId));
        invalidate();
    }

    public void setCenterImageInfo(String iconPath) {
        if (!TextUtils.isEmpty(iconPath)) {
            Glide.with(getContext()).load(iconPath).into(centerImage);
        }
    }

    public void setCurrentGiftCount(int count) {
        currentGiftCount = Math.max(count, 0);
        invalidate();
    }

    public void setMaxCount(int max) {
        // A maximum of 0, or a negative one clamped to 0, hides the arc and the label.
        maxCount = Math.max(max, 0);
        invalidate();
    }

    public void setAlertCount(int count) {
        // Not clamped: a value of 0 or less never turns the ring bold.
        alertCount = count;
        invalidate();
    }

    public int getCurrentGiftCount() {
        return currentGiftCount;
    }

    public void startCountDown(int durationMs) {
        coolingLayer.startCountDown(durationMs);
    }

    public boolean isFrozen() {
        return coolingLayer.isFrozen();
    }

    public void setOnCountDownFinishedListener(PKCoolingLayer.CountDownListener listener) {
        coolingLayer.setOnCountDownFinishedListener(listener);
    }

    /** One pulse of the whole counter, as when a crown gift lands. */
    public void playAnimationOnce(Context context) {
        // Cancelling first makes a repeated pulse restart from 1.2 rather than stack on the
        // running one.
        animate().cancel();
        setScaleX(1.2f);
        setScaleY(1.2f);
        animate().scaleX(1f).scaleY(1f).setDuration(300).start();
    }

    public void stopAnimation() {
        animate().cancel();
        setScaleX(1f);
        setScaleY(1f);
        // Stopping the cover this way clears its frozen state without calling the finish listener.
        coolingLayer.stopCountDown();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children draw first, so the track, arc and label sit on top of the icon and the
        // cover.
        super.dispatchDraw(canvas);
        float half = ringPaint.getStrokeWidth();
        ring.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(ring, 0, 360, false, trackPaint);
        if (maxCount > 0) {
            float oldWidth = ringPaint.getStrokeWidth();
            // Example: alert 8 with count 8 doubles the stroke; alert 0 never gives a bold ring,
            // whatever the count.
            boolean alert = alertCount > 0 && currentGiftCount >= alertCount;
            if (alert) {
                ringPaint.setStrokeWidth(oldWidth * 2);
            }
            // Example: count 3 of max 10 sweeps 108 degrees clockwise from twelve o'clock; count
            // 15 caps at a full 360 and the label reads 10/10.
            canvas.drawArc(ring, -90, 360f * Math.min(currentGiftCount, maxCount) / maxCount, false, ringPaint);
            // Restored because the same paint is reused on every draw; otherwise the bold width
            // would stick after the count drops.
            ringPaint.setStrokeWidth(oldWidth);
            canvas.drawText(Math.min(currentGiftCount, maxCount) + "/" + maxCount, getWidth() / 2f,
                    getHeight() - textPaint.descent(), textPaint);
        }
    }
}
