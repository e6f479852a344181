/*
 * View that sends its attach, detach, visibility and background events to DrawableRecycler hooks,
 * each after the superclass has done its own work. getBackground differs: the superclass read runs
 * between onGetBackground and onGetBackgroundEnd. The Recyclable methods setBackgroundToNull and
 * getBackgroundInner call the superclass directly and trigger none of those hooks.
 * isAttachToWindow returns the flag that the attach and detach callbacks maintain.
 */
package com.yy.mobile.memoryrecycle.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.teldafen.mobile.spdt.skin.widget.SpdtView;
import com.yy.mobile.memoryrecycle.drawable.DrawableRecycler;

public class YYView extends SpdtView implements Recyclable {

    private boolean mIsAttachToWindow;

    /**
     * There is no AttributeSet here, so onAttributesUpdated is not called.
     */
    public YYView(Context context) {
        super(context);
    }

    public YYView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DrawableRecycler.onAttributesUpdated(context, this, attrs);
    }

    public YYView(Context context, AttributeSet attrs, int defStyle) {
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
        // The flag changes before super runs, so the superclass callback and the hook below both
        // see the new attach state; detach uses the same order.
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
