package com.heytap.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Container whose content fades out towards its top edge, so a scrolling list (the live room
 * comments) disappears softly instead of being cut off.
 */
public class EdgeTransparentView extends FrameLayout {
    private static final int DEFAULT_FADE_DP = 20;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mFadeHeight;

    public EdgeTransparentView(Context context) {
        this(context, null);
    }

    public EdgeTransparentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EdgeTransparentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mFadeHeight = DEFAULT_FADE_DP * context.getResources().getDisplayMetrics().density;
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        mPaint.setShader(new LinearGradient(0, 0, 0, mFadeHeight,
                0x00000000, 0xFF000000, Shader.TileMode.CLAMP));
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        boolean result = super.drawChild(canvas, child, drawingTime);
        // Keeps the child's pixels only as far as the gradient is opaque: clear at the top, full
        // below the fade height.
        canvas.drawRect(0, 0, getWidth(), mFadeHeight, mPaint);
        canvas.restoreToCount(layer);
        return result;
    }
}
