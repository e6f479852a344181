/*
 * Text view that reports its lifecycle, visibility and background changes to DrawableRecycler
 * hooks and exposes its raw background and attach state through the Recyclable methods. Each
 * overridden setter or callback does the superclass work first and then calls the matching hook.
 * getBackground is the exception: it places the superclass read between a start hook and an end
 * hook. setBackgroundToNull and getBackgroundInner go straight to the superclass, so neither fires
 * any of these hooks.
 */
package com.yy.mobile.memoryrecycle.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.teldafen.mobile.spdt.skin.widget.SpdtTextView;
import com.yy.mobile.memoryrecycle.drawable.DrawableRecycler;

public class YYTextView extends SpdtTextView implements Recyclable {

    private boolean mIsAttachToWindow;

    /**
     * Only the constructors that take attributes call onAttributesUpdated; this one has no
     * AttributeSet to pass.
     */
    public YYTextView(Context context) {
        super(context);
    }

    public YYTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DrawableRecycler.onAttributesUpdated(context, this, attrs);
    }

    public YYTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        DrawableRecycler.onAttributesUpdated(context, this, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        DrawableRecycler.onVisibilityChanged(this, visibility);
    }

    @Override
    protected void onAttachedToWindow() {
        // Set before super, so isAttachToWindow already returns true inside the superclass
        // callback and in the hook after it.
        mIsAttachToWindow = true;
        super.onAttachedToWindow();
        DrawableRecycler.onAttachedToWindow(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared before super, in the same order as attach, so the detach hook already sees
        // false.
        mIsAttachToWindow = false;
        super.onDetachedFromWindow();
        DrawableRecycler.onDetachedFromWindow(this);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        DrawableRecycler.onBackgroundUpdated(this, background);
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        DrawableRecycler.onBackgroundUpdated(this, resid);
    }

    @Override
    public Drawable getBackground() {
        DrawableRecycler.onGetBackground(this);
        Drawable background = super.getBackground();
        DrawableRecycler.onGetBackgroundEnd(this);
        return background;
    }

    @Override
    public void setBackgroundToNull() {
        super.setBackgroundDrawable(null);
    }

    @Override
    public Drawable getBackgroundInner() {
        return super.getBackground();
    }

    @Override
    public boolean isAttachToWindow() {
        return mIsAttachToWindow;
    }

    @Override
    public boolean closeAutoRecycleDrawables() {
        return false;
    }

}
