/*
 * Draws the drawable as a circle that fills the shorter side of the padded area, with an optional
 * stroked ring inside the circle's edge. onDraw turns the drawable into a bitmap and scales it
 * through a shader so it covers the circle, centred. It then paints the circle with that shader.
 * The border setters only change the ring paint and redraw. The drawable is dropped on detach
 * unless setDetachResetDrawableFlag(false) was called.
 */
package com.yy.mobile.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * Image shown as a centre-cropped circle, with an optional border ring. Unless told otherwise it
 * lets go of its drawable when it leaves the window.
 */
public class CircleImageView extends RecycleImageView {

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private int borderWidth;
    private boolean detachResetDrawable = true;

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        borderPaint.setStyle(Paint.Style.STROKE);
        // The ring is white until setBorderColor is called, and there is no ring while the width
        // stays 0, until setBorderWidth sets one.
        borderPaint.setColor(Color.WHITE);
    }

    public void setBorderWidth(int borderWidth) {
        // A negative width is clamped to 0, which turns the ring off.
        this.borderWidth = Math.max(0, borderWidth);
        borderPaint.setStrokeWidth(this.borderWidth);
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    /**
     * Whether the drawable is dropped when the view is detached; true by default.
     */
    public void setDetachResetDrawableFlag(boolean reset) {
        this.detachResetDrawable = reset;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (detachResetDrawable) {
            setImageDrawable(null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // The circle fits the area inside the padding, and nothing is drawn when that area or the
        // drawable is missing; ImageView's own drawing is not called, so scale type and image
        // matrix have no effect.
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || w <= 0 || h <= 0) {
            return;
        }
        Bitmap bitmap = toBitmap(drawable);
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float radius = Math.min(w, h) / 2f;
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The larger of the two scales makes the bitmap cover the whole diameter and crops the
        // other side: for radius 40 and a 200x100 bitmap, scale = max(0.4, 0.8) = 0.8, giving
        // 160x80, shifted so its centre sits at (cx, cy).
        float scale = Math.max(2 * radius / bitmap.getWidth(), 2 * radius / bitmap.getHeight());
        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
        shader.setLocalMatrix(shaderMatrix);
        bitmapPaint.setShader(shader);
        // The image circle stops at the ring's inner edge, because the ring's stroke is centred on
        // radius - borderWidth / 2 and so covers radius - borderWidth to radius; with radius 40
        // and width 4, the image has radius 36 and the ring spans 36 to 40.
        canvas.drawCircle(cx, cy, radius - borderWidth, bitmapPaint);
        if (borderWidth > 0) {
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable without an intrinsic size is drawn into a 2x2 bitmap, and each draw of a
        // non-bitmap drawable makes a new bitmap.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 2;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 2;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
