/*
 * Wraps another drawable and draws it with a translation, rotation, scale and alpha that can be
 * set at run time. Transform values live in a TransformState that is created on the first setter
 * call. Until then getMatrix returns a shared identity matrix. Each setter marks the state dirty
 * only when its value changes and then invalidates. getMatrix rebuilds the matrix lazily when it
 * is next asked for. draw moves the canvas to the bounds' top-left and applies that matrix before
 * drawing the wrapped drawable, whose bounds are kept at the origin with the same size.
 */
package com.coloros.yoli.small.detail.ui.praiseEffect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Keep;

public class TransformationDrawable extends Drawable {
    //region static property private
    private static Matrix identityMatrix = new Matrix();
    // endregion

    // region property private
    private final Drawable mDrawable;

    /**
     * Bit 0x01 is set by either pivot setter; once it is set, updateMatrix stops centring the
     * pivot on the bounds.
     */
    private int pivotSetFlags;

    /**
     * Null until the first transform setter runs; the getters then return the defaults (0 for
     * translation, pivot and rotation, 1 for scale).
     */
    private TransformState state;
    private float mAlpha = 1f;
    // endregion

    // region inner class

    private static class TransformState {
        boolean dirty = false;
        float mRotation = 0f;
        float translationX = 0;
        float translationY = 0;
        float scaleX = 1.0f;
        float scaleY = 1.0f;
        float pivotX = 0;
        float pivotY = 0;
        /**
         * Starting at -1 means the first dirty rebuild always computes a centred pivot, even for
         * zero-size bounds.
         */
        private int lastWidth = -1;
        private int lastHeight = -1;
        private final Matrix mMatrix = new Matrix();
    }
    // endregion

    // region constructor
    public TransformationDrawable(Context context, @DrawableRes int drawableId) {
        mDrawable = context.getResources().getDrawable(drawableId);
    }
    // endregion

    // region property getter & setter

    // region getPadding
    @Override
    public boolean getPadding(Rect padding) {
        return mDrawable.getPadding(padding);
    }
    // endregion

    // region getIntrinsicWidth
    @Override
    public int getIntrinsicWidth() {
        return mDrawable.getIntrinsicWidth();
    }
    // endregion

    // region getIntrinsicHeight
    @Override
    public int getIntrinsicHeight() {
        return mDrawable.getIntrinsicHeight();
    }
    // endregion

    // region mutate
    @Override
    public Drawable mutate() {
        // Mutates the wrapped drawable but returns this wrapper, so callers keep holding the
        // transforming wrapper.
        mDrawable.mutate();
        return this;
    }
    // endregion

    // region isStateful
    @Override
    public boolean isStateful() {
        return mDrawable.isStateful();
    }
    // endregion

    // region onStateChange
    @Override
    protected boolean onStateChange(int[] state) {
        return mDrawable.setState(state);
    }
    // endregion

    // region onBoundsChange
    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The wrapped drawable sits at the origin because draw translates the canvas to the
        // bounds' left and top; bounds (20, 40, 120, 100) become (0, 0, 100, 60).
        mDrawable.setBounds(0, 0, bounds.width(), bounds.height());
    }
    // endregion

    // region draw
    @Override
    public void draw(Canvas canvas) {
        int bx = getBounds().left;
        int by = getBounds().top;

        int cnt = canvas.save();
        canvas.translate(bx, by);
        // The matrix works in the drawable's local coordinates, so the pivot and translation are
        // relative to the bounds' top-left.
        canvas.concat(getMatrix());

        // Draw the wrapped drawable
        mDrawable.draw(canvas);
        canvas.restoreToCount(cnt);
    }
    // endregion

    // region setAlpha
    @Override
    public void setAlpha(int alpha) {
        // The 0..255 value is clamped and turned into a fraction; for example 300 is clamped to
        // 255 and becomes 1f.
        alpha = alpha < 0 ? 0 : (alpha > 255 ? 255 : alpha);
        setAlpha(alpha / 255f);
    }
    // endregion

    // region setColorFilter
    @Override
    public void setColorFilter(ColorFilter cf) {
        mDrawable.setColorFilter(cf);
    }
    // endregion

    // region getOpacity
    @Override
    public int getOpacity() {
        return mDrawable.getOpacity();
    }
    // endregion

    private void ensureState() {
        if (null == state) {
            state = new TransformState();
        }
    }

    // region getLeft

    @Keep
    public int getLeft() {
        return getBounds().left;
    }
    // endregion

    // region getTop
    @Keep
    public int getTop() {
        return getBounds().top;
    }
    // endregion

    // region getRight
    @Keep
    public int getRight() {
        return getBounds().right;
    }
    // endregion

    // region getBottom
    @Keep
    public int getBottom() {
        return getBounds().bottom;
    }
    // endregion

    // region getX
    @Keep
    public float getX() {
        // Position is the bounds' left plus translation, matching setX; with left 20, setX(50)
        // stores translationX 30 and getX returns 50.
        return getLeft() + (null != state ? state.translationX : 0f);
    }
    // endregion

    // region setX
    @Keep
    public void setX(float x) {
        setTranslationX(x - getLeft());
    }
    // endregion

    // region getY
    @Keep
    public float getY() {
        return getTop() + (null != state ? state.translationY : 0f);
    }
    // endregion

    // region setY
    @Keep
    public void setY(float y) {
        setTranslationY(
                y - getTop());
    }
    // endregion

    // region setTranslationX
    @Keep
    public void setTranslationX(float translationX) {
        ensureState();

        if (state.translationX != translationX) {
            state.translationX = translationX;
            state.dirty = true;
            invalidateSelf();
        }
    }
    // endregion

    // region getTranslationX
    @Keep
    public float getTranslationX() {
        return null != state ? state.translationX : 0f;
    }
    // endregion

    // region setTranslationY
    @Keep
    public void setTranslationY(float translationY) {
        ensureState();

        if (state.translationY != translationY) {
            state.translationY = translationY;
            state.dirty = true;
            invalidateSelf();
        }
    }
    // endregion

    // region getTranslationY
    @Keep
    public float getTranslationY() {
        return null != state ? state.translationY : 0f;
    }
    // endregion

    // region setScaleX
    @Keep
    public void setScaleX(float scaleX) {
        ensureState();

        if (state.scaleX != scaleX) {
            state.scaleX = scaleX;
            state.dirty = true;
            invalidateSelf();
        }
    }
    // endregion

    // region getScaleY
    @Keep
    public float getScaleY() {
        return null != state ? state.scaleY : 1f;
    }
    // endregion

    // region setPivotX
    @Keep
    public void setPivotX(float pivotX) {
        ensureState();
        // Either pivot setter marks the pivot as chosen, so automatic centring stops for both
        // axes.
        pivotSetFlags |= 0x01;

        if (state.pivotX != pivotX) {
            state.pivotX = pivotX;
            state.dirty = true;
            invalidateSelf();
        }
    }
    // endregion

    // region getPivotX
    @Keep
    public float getPivotX() {
        return null != state ? state.pivotX : 0f;
    }
    // endregion

    // region setPivotY
    @Keep
    public void setPivotY(float pivotY) {
        ensureState();
        pivotSetFlags |= 0x01;

        if (state.pivotY != pivotY) {
            state.pivotY = pivotY;
            state.dirty = true;
            invalidateSelf();
        }
    }
    // endregion

    // region setRotation
    @Keep
    public void setRotation(float rotation) {
        ensureState();

        if (state.mRotation != rotation) {
            state.mRotation = rotation;
            state.dirty = true;
            invalidateSelf();
        }
    }
    // endregion

    // region getRotation
    @Keep
    public float getRotation() {
        return null != state ? state.mRotation : 0f;
    }
    // endregion

    // region setAlpha
    @Keep
    public void setAlpha(float alpha) {
        // Clamps to 0..1, keeps the float for getAlphaFloat, and passes a truncated 0..255 value
        // to the wrapped drawable.
        alpha = alpha < 0f ? 0f : (alpha > 1f ? 1f : alpha);
        this.mAlpha = alpha;

        mDrawable.setAlpha((int) (alpha * 255));
        invalidateSelf();
    }
    // endregion

    // region getAlphaFloat
    @Keep
    public float getAlphaFloat() {
        return mAlpha;
    }
    // endregion

    // region getMatrix
    @Keep
    public Matrix getMatrix() {
        // Asking for the matrix is what triggers a rebuild, so it reflects all setter calls made
        // before this point.
        if (null != state) {
            updateMatrix();
            return this.state.mMatrix;
        }

        return identityMatrix;
    }
    // endregion
    // endregion

    // region Method private
    private void updateMatrix() {
        if (null == this.state) {
            return;
        }

        final TransformState state = this.state;
        if (state.dirty) {
            // Only when no pivot setter has been called is the pivot centred, and only when the
            // size differs from the last one recorded; bounds 100 by 60 give pivot (50, 30).
            if (0 == (pivotSetFlags & 0x01)) {
                // no decision for pivot.
                Rect bounds = getBounds();
                int bl = bounds.left;
                int br = bounds.right;
                int bt = bounds.top;
                int bb = bounds.bottom;
                int width = br - bl;
                int height = bb - bt;
                if (width != state.lastWidth || height != state.lastHeight) {
                    state.lastWidth = (br - bl);
                    state.lastHeight = (bb - bt);
                    state.pivotX = state.lastWidth / 2f;
                    state.pivotY = state.lastHeight / 2f;
                    state.pivotY = state.lastHeight / 2f;
                }
            }

            // Pre-concatenation means a point is scaled first, then rotated, both about the pivot,
            // and finally translated.
            state.mMatrix.reset();
            state.mMatrix.setTranslate(state.translationX, state.translationY);
            state.mMatrix.preRotate(state.mRotation, state.pivotX, state.pivotY);
            state.mMatrix.preScale(state.scaleX, state.scaleY, state.pivotX, state.pivotY);

            state.dirty = false;
        }
    }
    // endregion
}
