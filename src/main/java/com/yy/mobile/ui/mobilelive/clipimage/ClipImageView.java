/*
 * Lays a clip border over the picture and keeps one matrix that maps the picture's bitmap into the
 * view. The border is sized from the view size and the aspect, and is rebuilt when either changes.
 * Each new border or bitmap rescales the picture to cover the border and centres it there. Drags
 * and pinches are posted onto the matrix, and fitToBorder then scales and shifts the picture back
 * so it still covers the border. clip() draws the drawable through that same matrix onto a bitmap
 * of the border's area.
 */
package com.yy.mobile.ui.mobilelive.clipimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a picture under a clip border of a set aspect, centred in the view with a margin on each
 * side; the picture is dragged and pinched under the border and always covers it. clip() cuts the
 * part under the border out of the shown bitmap, no wider than the max output width.
 */
public class ClipImageView extends AppCompatImageView {

    /**
     * Share of the view width used as the margin, on every side including top and bottom; 5% of
     * 1080 px is 54 px.
     */
    private static final float BORDER_MARGIN_RATIO = 0.05f;

    private final Matrix mMatrix = new Matrix();
    /**
     * Scratch array for matrix reads. getClipMatrixValues returns this same array, so later reads
     * overwrite what a caller holds.
     */
    private final float[] mValues = new float[9];
    private final Rect mClipBorder = new Rect();
    private final Paint mDimPaint = new Paint();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector mScaleDetector;
    /**
     * The aspect starts as 1:1, a square border, until setAspect changes it.
     */
    private int mAspectX = 1;
    private int mAspectY = 1;
    /**
     * A value of 0 or less means clip() applies no width cap.
     */
    private int mMaxOutputWidth;
    private float mLastX;
    private float mLastY;

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type, so the image is drawn through mMatrix.
        setScaleType(ScaleType.MATRIX);
        mDimPaint.setColor(0x99000000);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                fitToBorder();
                return true;
            }
        });
    }

    public void setAspect(int aspectX, int aspectY) {
        // Values of zero or less are ignored, which keeps the divisions in layoutBorder away from
        // zero.
        if (aspectX > 0 && aspectY > 0) {
            mAspectX = aspectX;
            mAspectY = aspectY;
            // Before the first layout the size is 0 and layoutBorder returns at once;
            // onSizeChanged builds the border later.
            layoutBorder(getWidth(), getHeight());
        }
    }

    public void setMaxOutputWidth(int maxOutputWidth) {
        mMaxOutputWidth = maxOutputWidth;
    }

    public Rect getClipBorder() {
        return mClipBorder;
    }

    /** The values of the matrix that maps the shown bitmap into the view. */
    public float[] getClipMatrixValues() {
        mMatrix.getValues(mValues);
        return mValues;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutBorder(w, h);
    }

    private void layoutBorder(int width, int height) {
        if (width <= 0 || height <= 0) {
            return;
        }
        // Example: a 1000×1200 view with aspect 9:16 has a 50 px margin and a 900 px width, which
        // gives height 1600. That is more than the 1100 px available, so the height becomes 1100
        // and the width 1100 × 9 / 16 = 618. The border is placed at left 191, top 50.
        int margin = (int) (width * BORDER_MARGIN_RATIO);
        int borderWidth = width - 2 * margin;
        int borderHeight = borderWidth * mAspectY / mAspectX;
        if (borderHeight > height - 2 * margin) {
            borderHeight = height - 2 * margin;
            borderWidth = borderHeight * mAspectX / mAspectY;
        }
        int left = (width - borderWidth) / 2;
        int top = (height - borderHeight) / 2;
        mClipBorder.set(left, top, left + borderWidth, top + borderHeight);
        // The picture is refitted to the new border.
        resetMatrix();
    }

    /** Scales the picture to cover the border and centres it there. */
    private void resetMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null || mClipBorder.isEmpty()) {
            return;
        }
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        // Drawables with no intrinsic size are left as they are.
        if (dw <= 0 || dh <= 0) {
            return;
        }
        // The larger ratio makes the picture cover the border on both axes. A 2000×1000 bitmap
        // under a 900×900 border gets max(0.45, 0.9) = 0.9, so it becomes 1800×900 with 450 px
        // hanging out on each side.
        float scale = Math.max(mClipBorder.width() / (float) dw, mClipBorder.height() / (float) dh);
        mMatrix.setScale(scale, scale);
        mMatrix.postTranslate(mClipBorder.centerX() - dw * scale / 2, mClipBorder.centerY() - dh * scale / 2);
        setImageMatrix(mMatrix);
    }

    /** Keeps the picture at least as large as the border and over all of it. */
    private void fitToBorder() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        mMatrix.getValues(mValues);
        // Every scale in this view is uniform, so the x scale stands for both axes.
        float scale = mValues[Matrix.MSCALE_X];
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        float minScale = Math.max(mClipBorder.width() / (float) dw, mClipBorder.height() / (float) dh);
        if (scale < minScale) {
            // Scales about the border's centre back up to the smallest scale that still covers the
            // border.
            mMatrix.postScale(minScale / scale, minScale / scale, mClipBorder.centerX(), mClipBorder.centerY());
            mMatrix.getValues(mValues);
            scale = minScale;
        }
        float x = mValues[Matrix.MTRANS_X];
        float y = mValues[Matrix.MTRANS_Y];
        // Each term closes a gap on one side. With border 50..950 and picture 100..1000, dx =
        // min(0, −50) + max(0, −50) = −50, so the picture moves to 50..950.
        float dx = Math.min(0, mClipBorder.left - x) + Math.max(0, mClipBorder.right - (x + dw * scale));
        float dy = Math.min(0, mClipBorder.top - y) + Math.max(0, mClipBorder.bottom - (y + dh * scale));
        mMatrix.postTranslate(dx, dy);
        setImageMatrix(mMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event, so a pinch can start at any point.
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only with one finger and no pinch in progress, so a pinch does not also
                // drag.
                if (!mScaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    fitToBorder();
                }
                // Updated on every move, so the next drag step measures from here, even right
                // after a pinch.
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, tracking moves to pointer 0 or 1, whichever remains, so the
                // next drag does not jump.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                mLastX = event.getX(remaining);
                mLastY = event.getY(remaining);
                break;
            default:
                break;
        }
        // Claims every touch, so the whole gesture stays with this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mClipBorder.isEmpty()) {
            return;
        }
        canvas.save();
        // Dims everything outside the border by clipping the border out before filling the view.
        canvas.clipRect(mClipBorder, Region.Op.DIFFERENCE);
        canvas.drawRect(0, 0, getWidth(), getHeight(), mDimPaint);
        canvas.restore();
        canvas.drawRect(mClipBorder, mBorderPaint);
    }

    /** The part of the shown bitmap under the border, scaled down to the max output width. */
    public Bitmap clip() {
        Drawable drawable = getDrawable();
        if (drawable == null || mClipBorder.isEmpty()) {
            return null;
        }
        int outWidth = mClipBorder.width();
        int outHeight = mClipBorder.height();
        mMatrix.getValues(mValues);
        float scale = mValues[Matrix.MSCALE_X];
        // Bitmap pixels under the border. At scale 2 a 900 px border covers 450 bitmap pixels, so
        // the output shrinks to 450 wide instead of upscaling; at scale 1 or less it stays the
        // border's size.
        int sourceWidth = Math.round(outWidth / scale);
        if (sourceWidth < outWidth) {
            outWidth = sourceWidth;
            outHeight = Math.round(outHeight / scale);
        }
        if (mMaxOutputWidth > 0 && outWidth > mMaxOutputWidth) {
            // Then capped at the max width, keeping the ratio: 900×1600 with a 600 px cap gives
            // 600×1066.
            outHeight = outHeight * mMaxOutputWidth / outWidth;
            outWidth = mMaxOutputWidth;
        }
        // At least 1×1, because Bitmap.createBitmap rejects a zero size.
        Bitmap result = Bitmap.createBitmap(Math.max(1, outWidth), Math.max(1, outHeight), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The ratio maps border pixels to output pixels. The translate puts the border's corner at
        // the origin, and the matrix then draws the picture as it appears on screen, so exactly
        // the border's area lands in the bitmap.
        float ratio = outWidth / (float) mClipBorder.width();
        canvas.scale(ratio, ratio);
        canvas.translate(-mClipBorder.left, -mClipBorder.top);
        canvas.concat(mMatrix);
        drawable.draw(canvas);
        return result;
    }
}
