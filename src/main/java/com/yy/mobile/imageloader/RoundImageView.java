/*
 * Draws a RecycleImageView with rounded corners by erasing its four corners after normal drawing.
 * draw opens an offscreen layer and lets the superclass paint into it. It then fills each corner
 * wedge with a DST_OUT paint, which clears the pixels under it, and restoring the layer composites
 * the image with transparent corners.
 */
package com.yy.mobile.imageloader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.util.DensityUtil2;

/**
 * RecycleImageView的圆角处理类
 */
public class RoundImageView extends RecycleImageView {

    private static final int DEFAULT_ROUND_CONER_RADIUS = 4;
    /**
     * Corner radius in pixels. init replaces the default with 4 dp converted by
     * DensityUtil2.dip2px, and a value of zero or less turns the corners off.
     */
    private int roundWidth = DEFAULT_ROUND_CONER_RADIUS;

    private Paint roundPaint;
    private Paint imagePaint;

    public RoundImageView(Context context) {
        super(context);
        init(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        roundWidth = DensityUtil2.dip2px(getContext(), DEFAULT_ROUND_CONER_RADIUS);
        roundPaint = new Paint();
        roundPaint.setColor(Color.WHITE);
        roundPaint.setAntiAlias(true);
        roundPaint.setStyle(Paint.Style.FILL);
        // DST_OUT keeps the destination only where this paint does not cover it, so the white
        // never shows and each filled wedge becomes transparent.
        roundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        imagePaint = new Paint();
        imagePaint.setXfermode(null);
    }

    /**
     * Takes pixels, not dp, and does not invalidate, so the new radius shows on the next draw.
     */
    public void setRoundConerRadius(int radius) {
        roundWidth = radius;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void draw(Canvas canvas) {
        // The layer confines DST_OUT to this view's pixels; applied directly to the canvas, it
        // would also erase whatever was drawn behind the view. The layer spans the canvas size,
        // while the corners use the view's size.
        canvas.saveLayer(new RectF(0,0,canvas.getWidth(), canvas.getHeight()), imagePaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        drawTopLeft(canvas);
        drawTopRight(canvas);
        drawBottomLeft(canvas);
        drawBottomRight(canvas);
        canvas.restore();
    }

    private void drawTopLeft(Canvas canvas) {
        if (roundWidth > 0) {
            Path path = new Path();
            path.moveTo(0, roundWidth);
            path.lineTo(0, 0);
            path.lineTo(roundWidth, 0);
            // The wedge runs from (0,r) to the corner and on to (r,0). The arc in box (0,0,2r,2r)
            // starts at the box's top point (angle -90) and sweeps back 90 degrees to its left
            // point (0,r), so the filled area lies between the corner and the quarter circle. With
            // r = 8 the box spans 0 to 16.
            path.arcTo(new RectF(0, 0, roundWidth * 2, roundWidth * 2), -90, -90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawTopRight(Canvas canvas) {
        if (roundWidth > 0) {
            int w = getWidth();
            Path path = new Path();
            path.moveTo(w - roundWidth, 0);
            path.lineTo(w, 0);
            path.lineTo(w, roundWidth);
            // Mirror of the top-left wedge: the arc starts at the box's right point (w,r) and
            // sweeps back 90 degrees to its top point (w-r,0).
            path.arcTo(new RectF(w - roundWidth * 2, 0, w, 0 + roundWidth * 2), 0, -90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawBottomLeft(Canvas canvas) {
        if (roundWidth > 0) {
            int h = getHeight();
            Path path = new Path();
            path.moveTo(0, h - roundWidth);
            path.lineTo(0, h);
            path.lineTo(roundWidth, h);
            path.arcTo(new RectF(0, h - roundWidth * 2, 0 + roundWidth * 2, h), 90, 90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawBottomRight(Canvas canvas) {
        if (roundWidth > 0) {
            int h = getHeight();
            int w = getWidth();
            Path path = new Path();
            path.moveTo(w - roundWidth, h);
            path.lineTo(w, h);
            path.lineTo(w, h - roundWidth);
            path.arcTo(new RectF(w - roundWidth * 2, h - roundWidth * 2, w, h), 0, 90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }
}
