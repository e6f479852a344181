/*
 * Fills a rounded rectangle behind the button's text in colour mode and darkens it while pressed.
 * drawableStateChanged turns each press or release into a ValueAnimator run on pressedFraction.
 * Each frame invalidates, and onDraw then fills with currentFillColor, which is built from
 * drawableColor, disabledColor, the enabled state and that fraction.
 */
package com.heytap.nearx.uikit.internal.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Base of the kit's buttons: a rounded shape drawn with {@link #getFillPaint()}. In colour mode the
 * button fills that shape itself with its drawable colour (its disabled colour while disabled) and
 * darkens it while pressed.
 */
public class InnerButton extends AppCompatButton {
    /**
     * Fully pressed, each colour channel keeps 1 − 0.2 = 80% of its value, so a red of 200 becomes
     * 160.
     */
    private static final float PRESSED_DARKEN = 0.2f;
    private static final long PRESS_DURATION = 150;
    /**
     * At density 3 the default 6dp becomes 18px; setRadius takes pixels as given.
     */
    private static final float DEFAULT_RADIUS_DP = 6f;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF fillRect = new RectF();
    private float radius;
    private int drawableColor;
    private int disabledColor;
    private boolean animColorMode;
    private float pressedFraction;
    /**
     * Last seen press state, so only a change of press starts an animation; it is kept current
     * even while colour mode is off.
     */
    private boolean wasPressed;
    private ValueAnimator pressAnimator;

    public InnerButton(Context context) {
        this(context, null);
    }

    public InnerButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public InnerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fillPaint.setStyle(Paint.Style.FILL);
        radius = DEFAULT_RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    public Paint getFillPaint() {
        return fillPaint;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public int getDrawableColor() {
        return drawableColor;
    }

    public void setDrawableColor(int drawableColor) {
        this.drawableColor = drawableColor;
        invalidate();
    }

    public int getDisabledColor() {
        return disabledColor;
    }

    public void setDisabledColor(int disabledColor) {
        this.disabledColor = disabledColor;
        invalidate();
    }

    /**
     * Turns colour mode on or off: on, the button fills its shape itself; off, the background does.
     */
    public void startAnimColorMode(boolean enable) {
        animColorMode = enable;
        if (!enable && pressAnimator != null) {
            pressAnimator.cancel();
            // Reset so that a later switch back on starts unpressed, not from a frozen
            // mid-animation shade.
            pressedFraction = 0f;
        }
        invalidate();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        boolean pressed = isPressed();
        if (!animColorMode || pressed == wasPressed) {
            wasPressed = pressed;
            return;
        }
        wasPressed = pressed;
        if (pressAnimator != null) {
            pressAnimator.cancel();
        }
        // Starts from the current fraction, so a release halfway through the press animates 0.5
        // back to 0 without a jump; the duration stays 150 ms whatever the distance.
        pressAnimator = ValueAnimator.ofFloat(pressedFraction, pressed ? 1f : 0f);
        pressAnimator.setDuration(PRESS_DURATION);
        pressAnimator.addUpdateListener(animation -> {
            pressedFraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        pressAnimator.start();
    }

    /**
     * The colour that colour mode fills with now.
     */
    protected int currentFillColor() {
        if (!isEnabled()) {
            return disabledColor;
        }
        float keep = 1f - PRESSED_DARKEN * pressedFraction;
        return Color.argb(Color.alpha(drawableColor), (int) (Color.red(drawableColor) * keep),
                (int) (Color.green(drawableColor) * keep), (int) (Color.blue(drawableColor) * keep));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (animColorMode) {
            int color = currentFillColor();
            // drawableColor starts at 0, which is fully transparent, so nothing is filled until a
            // colour is set.
            if (Color.alpha(color) != 0) {
                // The paint is handed out by getFillPaint and can be restyled elsewhere, so its
                // style is set again on each draw.
                fillPaint.setStyle(Paint.Style.FILL);
                fillPaint.setColor(color);
                fillRect.set(0, 0, getWidth(), getHeight());
                canvas.drawRoundRect(fillRect, radius, radius, fillPaint);
            }
        }
        // The fill goes down first so the text drawn by the superclass lands on top.
        super.onDraw(canvas);
    }
}
