/*
 * Adds a pressed-state overlay to RoundImageView. A selector drawable is loaded at construction,
 * sized to the whole view on each size change, kept in step with the view's drawable state and
 * visibility, and drawn after the rounded image.
 */
package com.yy.mobile.imageloader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.yy.mobile.framework.R;
import com.yy.mobile.util.log.MLog;

/**
 * RoundImageView的加圆角处理类和有按压状态的扩展。
 */
public class RoundPressImageView extends RoundImageView{
    public Drawable mPressed;
    private static final String TAG = "RoundPressImageView";

    public RoundPressImageView(Context context) {
        super(context);
        init();
    }

    public RoundPressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundPressImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mPressed = getContext().getResources().getDrawable(R.drawable.pressed_recycle_round_corner_pressed_selector);
        // With this view as the callback, the selector's invalidations redraw the view once
        // verifyDrawable accepts it.
        mPressed.setCallback(this);
        if (mPressed.isStateful()) {
            mPressed.setState(getDrawableState());
        }
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            super.draw(canvas);
            // Drawn after super.draw has restored the corner-erasing layer, so the DST_OUT wedges
            // do not cut the overlay. Any throwable from drawing is logged, not rethrown.
            mPressed.draw(canvas);
        } catch (Throwable throwable) {
            MLog.error(TAG, throwable);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bounds are set only here, so the overlay has no size until the first size change.
        mPressed.setBounds(0, 0, w, h);
    }

    /* (non-Javadoc)
     * @see android.view.View#drawableStateChanged()
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        Drawable p = mPressed;
        // Pushes the current pressed state into the selector so it switches image, then
        // invalidates to redraw.
        if (p != null && p.isStateful()) {
            p.setState(getDrawableState());
        }

        invalidate();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == mPressed || super.verifyDrawable(who);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (mPressed != null) {
            mPressed.setVisible(visibility == VISIBLE, false);
        }
    }

    @Override
    public boolean closeAutoRecycleDrawables() {
        return true;
    }
}
