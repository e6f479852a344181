/*
 * An ImageView that keeps the bitmap it shows and draws a crop frame over it. cropWindow computes
 * the frame for any rectangle. onDraw calls it with the bitmap's on-screen rectangle, and
 * getCroppedImage calls it with the bitmap's pixel rectangle. Both frames are centred and have the
 * same ratio, so the outline drawn covers the pixels returned. rotateImage replaces the bitmap
 * through setImageBitmap, which keeps the stored bitmap and the shown one in step.
 */
package com.yy.mobile.ui.widget.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a picture with a crop window over it: the largest centred window of the aspect ratio
 * when the ratio is fixed, else the whole picture. The picture around the window is dimmed.
 * getCroppedImage cuts that window out of the picture at its own resolution.
 */
public class CropImageView extends AppCompatImageView {
    /**
     * Set only by setImageBitmap; other ways of setting the image leave it unchanged.
     */
    private Bitmap bitmap;
    private boolean fixedAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Shows the whole picture scaled and centred, so the frame drawn over it stays inside the
        // view.
        setScaleType(ScaleType.FIT_CENTER);
        dimPaint.setColor(0x99000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
        invalidate();
    }

    public void setAspectRatio(int x, int y) {
        // Zero or negative parts are ignored, which keeps the previous ratio and prevents a
        // division by zero in cropWindow.
        if (x <= 0 || y <= 0) {
            return;
        }
        aspectRatioX = x;
        aspectRatioY = y;
        invalidate();
    }

    /**
     * Turns the picture clockwise by the given degrees.
     */
    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Filtered rotation makes a new bitmap sized to the rotated bounds; for example, 400x300
        // turned by 90 degrees becomes 300x400.
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /**
     * The part of the picture inside the crop window; null when no picture is set.
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        RectF window = cropWindow(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()));
        // Rounding can make the size a pixel off, and each side is at least 1 pixel so a tiny
        // window still yields a bitmap.
        return Bitmap.createBitmap(bitmap, Math.round(window.left), Math.round(window.top),
                Math.max(1, Math.round(window.width())), Math.max(1, Math.round(window.height())));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The image matrix maps bitmap pixels into the content area, and adding the padding turns
        // that into view coordinates.
        getImageMatrix().mapRect(shown);
        shown.offset(getPaddingLeft(), getPaddingTop());
        RectF window = cropWindow(shown);
        Path outside = new Path();
        // Even-odd filling of the two nested rectangles paints only the band between them, which
        // dims the picture outside the window.
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(shown, Path.Direction.CW);
        outside.addRect(window, Path.Direction.CW);
        canvas.drawPath(outside, dimPaint);
        canvas.drawRect(window, borderPaint);
    }

    private RectF cropWindow(RectF bounds) {
        if (!fixedAspectRatio) {
            return new RectF(bounds);
        }
        float ratio = (float) aspectRatioX / aspectRatioY;
        float width = bounds.width();
        // Tries the full width first. A 16:9 ratio on 1000x800 gives a height of 562.5, which
        // fits. On 1000x400 that height is too tall, so the height becomes 400 and the width
        // 711.1.
        float height = width / ratio;
        if (height > bounds.height()) {
            height = bounds.height();
            width = height * ratio;
        }
        // Centres the window in the bounds, leaving equal margins on both sides of the dimension
        // that was cut.
        float left = bounds.centerX() - width / 2;
        float top = bounds.centerY() - height / 2;
        return new RectF(left, top, left + width, top + height);
    }
}
