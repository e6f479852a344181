package com.heytap.yoli.small.detail.ui.praiseEffect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TransformationDrawable extends Drawable {

    private final Drawable mDrawable;

    private float mAlpha = 1;

    public TransformationDrawable(Context context, int resId) {
        mDrawable = context.getResources().getDrawable(resId);
    }

    public TransformationDrawable(@NonNull Drawable drawable) {
        mDrawable = drawable;
    }

    @Override
    public boolean getPadding(@NonNull Rect padding) {
        return mDrawable.getPadding(padding);
    }

    @Override
    public int getIntrinsicWidth() {
        return mDrawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mDrawable.getIntrinsicHeight();
    }

    @NonNull
    @Override
    public Drawable mutate() {
        // Mutates the wrapped drawable but returns this wrapper, so callers keep the
        // transformation.
        mDrawable.mutate();
        return this;
    }

    @Override
    public boolean isStateful() {
        return mDrawable.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        return mDrawable.setState(state);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The wrapped drawable sits at the origin with the same size; draw() moves it to the
        // bounds' left and top, so that offset is never applied twice.
        mDrawable.setBounds(0, 0, bounds.width(), bounds.height());
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // 平移坐标系，可以重复绘制，不影响结果
        final int left = getBounds().left;
        final int top = getBounds().top;
        // Restoring to this count undoes both the translate and the matrix, leaving the canvas
        // unchanged for later drawing.
        final int restore = canvas.save();
        canvas.translate(left, top);
        // Applied after the translate, so pivots are in local coordinates ranging from 0 to the
        // bounds' width and height.
        canvas.concat(getMatrix());
        mDrawable.draw(canvas);
        canvas.restoreToCount(restore);
    }

    @Override
    public void setAlpha(int alpha) {
        // Clamps to 0..255 and maps to 0..1; 255 gives 1.0 and 0 gives 0.
        if (alpha < 0) {
            alpha = 0;
        } else if (alpha > 255) {
            alpha = 255;
        }
        setAlpha((float) alpha / 255);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        mDrawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return mDrawable.getOpacity();
    }

    private TransformationInfo mTransformationInfo;

    /**
     * Shared by every instance and returned from getMatrix() while no transform is set; callers
     * must not modify the returned matrix.
     */
    private static Matrix IDENTITY_MATRIX = new Matrix();

    /**
     * Once either pivot setter has been called, the pivot is never recentred on the bounds again
     * for this instance.
     */
    private static final int PIVOT_EXPLICITLY_SET = 0x1;

    private int mPrivateFlags;

    private static class TransformationInfo {
        private final Matrix mMatrix = new Matrix();
        boolean dirty = false;
        float mRotation = 0;
        float mTranslationX = 0;
        float mTranslationY = 0;
        float mScaleX = 1;
        float mScaleY = 1;
        float mPivotX = 0;
        float mPivotY = 0;
        /**
         * -1 never matches a real size, so the first matrix update always computes a centred
         * pivot.
         */
        private int lastBoundsWidth = -1;
        private int lastBoundsHeight = -1;
    }

    private void ensureTransformationInfo() {
        if (mTransformationInfo == null) {
            mTransformationInfo = new TransformationInfo();
        }
    }

    @Keep
    public int getLeft() {
        return getBounds().left;
    }

    @Keep
    public int getTop() {
        return getBounds().top;
    }

    @Keep
    public int getRight() {
        return getBounds().right;
    }

    @Keep
    public int getBottom() {
        return getBounds().bottom;
    }

    @Keep
    public float getX() {
        // Bounds left plus translationX; setX stores the difference so that getX returns the value
        // passed to setX.
        return (float) getLeft() + (mTransformationInfo != null ?
                mTransformationInfo.mTranslationX : 0f);
    }

    @Keep
    public void setX(float x) {
        setTranslationX(x - getLeft());
    }

    /**
     * The vertical location of this view relative to its {@link #getTop() top} position.
     * This position is post-layout, in addition to wherever the object's
     * layout placed it.
     *
     * @return The y location of this view, in pixels.
     */
    @Keep
    public float getY() {
        return (float) getTop() + (mTransformationInfo != null ?
                mTransformationInfo.mTranslationY : 0f);
    }

    /**
     * Sets the vertical location of this view relative to its {@link #getTop() top} position.
     *
     * @param y The y location of this view, in pixels.
     */
    @Keep
    public void setY(float y) {
        setTranslationY(y - getTop());
    }

    /**
     * Sets the property to animate a translationX float value
     */
    @Keep
    public void setTranslationX(float translationX) {
        ensureTransformationInfo();
        final TransformationInfo info = mTransformationInfo;
        // An unchanged value neither dirties the matrix nor invalidates; any change does both.
        if (info.mTranslationX != translationX) {
            info.mTranslationX = translationX;
            info.dirty = true;
            invalidateSelf();
        }
    }

    @Keep
    public float getTranslationX() {
        return mTransformationInfo != null ? mTransformationInfo.mTranslationX : 0;
    }

    @Keep
    public void setTranslationY(float translationY) {
        ensureTransformationInfo();
        final TransformationInfo info = mTransformationInfo;
        if (info.mTranslationY != translationY) {
            info.mTranslationY = translationY;
            info.dirty = true;
            invalidateSelf();
        }
    }

    @Keep
    public float getTranslationY() {
        return mTransformationInfo != null ? mTransformationInfo.mTranslationY : 0;
    }

    @Keep
    public void setScaleX(float scaleX) {
        ensureTransformationInfo();
        final TransformationInfo info = mTransformationInfo;
        if (info.mScaleX != scaleX) {
            info.mScaleX = scaleX;
            info.dirty = true;
            invalidateSelf();
        }
    }

    @Keep
    public float getScaleY() {
        return mTransformationInfo != null ? mTransformationInfo.mScaleY : 1;
    }

    /**
     * <p>The x location of the point around which the view is rotated and scaled.
     * By default, the pivot point is centered on the object.
     * Setting this property disables this behavior and causes the view to use only the
     * explicitly set pivotX and pivotY values.</p>
     *
     * @param pivotX The x value of the pivot point, in pixels.
     */
    @Keep
    public void setPivotX(float pivotX) {
        ensureTransformationInfo();
        mPrivateFlags |= PIVOT_EXPLICITLY_SET;
        final TransformationInfo info = mTransformationInfo;
        if (info.mPivotX != pivotX) {
            info.mPivotX = pivotX;
            info.dirty = true;
            invalidateSelf();
        }
    }

    @Keep
    public float getPivotX() {
        return mTransformationInfo != null ? mTransformationInfo.mPivotX : 0;
    }

    /**
     * <p>The y location of the point around which the view is rotated and scaled.
     * By default, the pivot point is centered on the object.
     * Setting this property disables this behavior and causes the view to use only the
     * explicitly set pivotX and pivotY values.</p>
     *
     * @param pivotY The y value of the pivot point, in pixels.
     */
    @Keep
    public void setPivotY(float pivotY) {
        ensureTransformationInfo();
        mPrivateFlags |= PIVOT_EXPLICITLY_SET;
        final TransformationInfo info = mTransformationInfo;
        if (info.mPivotY != pivotY) {
            info.mPivotY = pivotY;
            info.dirty = true;
            invalidateSelf();
        }
    }

    /**
     * The degrees that the view is rotated around the pivot point.
     *
     * @param rotation The degrees of rotation.
     */
    @Keep
    public void setRotation(float rotation) {
        ensureTransformationInfo();
        final TransformationInfo info = mTransformationInfo;
        if (info.mRotation != rotation) {
            info.mRotation = rotation;
            info.dirty = true;
            invalidateSelf();
        }
    }

    /**
     * The degrees that the view is rotated around the pivotX and pivotY points.
     * Increasing values result in clockwise rotation.
     *
     * @return The degrees of rotation.
     */
    @Keep
    public float getRotation() {
        return mTransformationInfo != null ? mTransformationInfo.mRotation : 0;
    }

    /**
     * <p>Sets the opacity of the view to a value from 0 to 1, where 0 means the view is
     * completely transparent and 1 means the view is completely opaque.</p>
     *
     * @param alpha The opacity of the view.
     */
    @Keep
    public void setAlpha(float alpha) {

        if (alpha < 0) {
            alpha = 0f;
        } else if (alpha > 1) {
            alpha = 1;
        }

        mAlpha = alpha;
        // The wrapped drawable receives the alpha truncated to an int; 0.5 becomes 127.
        mDrawable.setAlpha((int) (mAlpha * 255));
        invalidateSelf();
    }

    @Keep
    public float getAlphaFloat() {
        return mAlpha;
    }

    @Keep
    public Matrix getMatrix() {
        // The matrix is rebuilt lazily here, not in the setters.
        if (mTransformationInfo != null) {
            updateMatrix();
            return mTransformationInfo.mMatrix;
        } else {
            return IDENTITY_MATRIX;
        }
    }

    private void updateMatrix() {
        TransformationInfo info = mTransformationInfo;
        if (info == null) {
            return;
        }
        // A bounds change alone does not set dirty; a centred pivot follows new bounds only after
        // the next property change.
        if (info.dirty) {
            // transform-related properties have changed since the last time someone
            // asked for the matrix; recalculate it with the current values
            if ((mPrivateFlags & PIVOT_EXPLICITLY_SET) == 0) {
                final int left = getBounds().left;
                final int right = getBounds().right;
                final int top = getBounds().top;
                final int bottom = getBounds().bottom;
                final int width = right - left;
                if (width != info.lastBoundsWidth || bottom - top != info.lastBoundsHeight) {
                    info.lastBoundsWidth = width;
                    info.lastBoundsHeight = bottom - top;
                    // Example: bounds 100 by 60 give a pivot of (50, 30).
                    info.mPivotX = info.lastBoundsWidth / 2f;
                    info.mPivotY = info.lastBoundsHeight / 2f;
                    info.mPivotY = info.lastBoundsHeight / 2f;
                }
            }
            // 恢复为默认状态，所有默认转换都无效
            info.mMatrix.reset();
            // With setTranslate followed by preRotate and preScale, points are scaled first, then
            // rotated, then translated, with both rotation and scale around the pivot.
            info.mMatrix.setTranslate(info.mTranslationX, info.mTranslationY);

            // 先旋转，获取矩阵
            info.mMatrix.preRotate(info.mRotation, info.mPivotX, info.mPivotY);
            // 再缩放，获取矩阵
            info.mMatrix.preScale(info.mScaleX, info.mScaleY, info.mPivotX, info.mPivotY);
            info.dirty = false;
        }
    }
}
