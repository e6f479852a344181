/*
 * Holds the tint settings for a view's image and background drawables and applies them when asked.
 * loadFromAttributes reads the two tint colour lists from XML, and the setters can replace them.
 * The owning view passes its drawables to applyImgTint and applyBgTint. Both modes default to
 * SRC_IN, and the pressed alpha defaults to 1, which means no dimming.
 */
package com.yy.mobile.ui.widget.button;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The tints of a button: a colour list and mode for its image and for its background (from
 * android:tint and android:backgroundTint), and the alpha of the image while pressed.
 */
public class TintButtonHelper {

    private final View view;
    private ColorStateList imgTintList;
    private ColorStateList bgTintList;
    private PorterDuff.Mode imgTintMode = PorterDuff.Mode.SRC_IN;
    private PorterDuff.Mode bgTintMode = PorterDuff.Mode.SRC_IN;
    private float imgPressedAlpha = 1f;

    public TintButtonHelper(View view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        // The attributes are read in array order, so index 0 is android:tint and index 1 is
        // android:backgroundTint. An attribute that is not set yields null, and that drawable is
        // left untinted.
        TypedArray a = view.getContext().obtainStyledAttributes(attrs,
                new int[]{android.R.attr.tint, android.R.attr.backgroundTint}, defStyleAttr, 0);
        try {
            imgTintList = a.getColorStateList(0);
            bgTintList = a.getColorStateList(1);
        } finally {
            // The TypedArray is recycled even if reading it throws.
            a.recycle();
        }
    }

    public void setImgTintList(ColorStateList tint) {
        imgTintList = tint;
    }

    public ColorStateList getImgTintList() {
        return imgTintList;
    }

    public void setBgTintList(ColorStateList tint) {
        bgTintList = tint;
    }

    public ColorStateList getBgTintList() {
        return bgTintList;
    }

    public void setImgTintMode(PorterDuff.Mode mode) {
        imgTintMode = mode;
    }

    public PorterDuff.Mode getImgTintMode() {
        return imgTintMode;
    }

    public void setBgTintMode(PorterDuff.Mode mode) {
        bgTintMode = mode;
    }

    public PorterDuff.Mode getBgTintMode() {
        return bgTintMode;
    }

    public void setImgPressedAlpha(float alpha) {
        imgPressedAlpha = alpha;
    }

    public float getImgPressedAlpha() {
        return imgPressedAlpha;
    }

    /** Tints the image for the view's current state and dims it while pressed. */
    public void applyImgTint(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        // mutate gives this drawable its own state, so the tint and alpha do not spread to other
        // drawables loaded from the same resource.
        Drawable d = drawable.mutate();
        if (imgTintList != null) {
            // The list picks the colour that matches the drawable's current state.
            d.setTintList(imgTintList);
            d.setTintMode(imgTintMode);
        }
        // Alpha is set on every call, which restores full opacity once the view is no longer
        // pressed; a pressed alpha of 0.6 gives round(255 * 0.6) = 153.
        d.setAlpha(view.isPressed() ? Math.round(255 * imgPressedAlpha) : 255);
    }

    public void applyBgTint(Drawable drawable) {
        // With no background tint list, the drawable is left as it is.
        if (drawable != null && bgTintList != null) {
            Drawable d = drawable.mutate();
            d.setTintList(bgTintList);
            d.setTintMode(bgTintMode);
        }
    }
}
