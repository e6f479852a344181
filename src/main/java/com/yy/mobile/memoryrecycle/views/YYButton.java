/*
 * Lets DrawableRecycler null this button's background while it is hidden or detached, and reload
 * it from the recorded resource id when it is shown while attached. Example: the button is
 * inflated with a background resource and the switch is on; setVisibility(GONE) clears the
 * background, and setVisibility(VISIBLE) while attached loads it again.
 */
package com.yy.mobile.memoryrecycle.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import com.yy.mobile.memoryrecycle.drawable.DrawableRecycler;

/**
 * Forwards construction, visibility, window and background events to DrawableRecycler so it can
 * track this view's drawables, like YYTextView.
 */
public class YYButton extends AppCompatButton implements Recyclable {

    private boolean mIsAttachToWindow;

    public YYButton(Context context) {
        super(context);
    }

    public YYButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        DrawableRecycler.onAttributesUpdated(context, this, attrs);
    }

    public YYButton(Context context, AttributeSet attrs, int defStyle) {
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
        // Set before super and the recycler call, so a VISIBLE set during attach already finds the
        // view attached and restores.
        mIsAttachToWindow = true;
        super.onAttachedToWindow();
        DrawableRecycler.onAttachedToWindow(this);
    }

    @Override
    protected void onDetachedFromWindow() {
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
        // The platform's setBackgroundResource goes through setBackgroundDrawable, whose hook
        // drops the tracked id; this later call records the new id, unless it is zero.
        DrawableRecycler.onBackgroundUpdated(this, resid);
    }

    @Override
    public Drawable getBackground() {
        // Loads a released background first, so a caller gets the real drawable rather than null
        // even while the view is hidden.
        DrawableRecycler.onGetBackground(this);
        Drawable background = super.getBackground();
        DrawableRecycler.onGetBackgroundEnd(this);
        return background;
    }

    @Override
    public void setBackgroundToNull() {
        // Skips the override so the drawable hook does not run; through it, releasing would forget
        // the resource id and nothing could be restored.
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
        // False leaves the recycler free to release this view's background.
        return false;
    }
}
