/*
 * Image button that tints its image and its background separately. It hands storage and
 * application of the tint lists, tint modes and pressed alpha to a TintButtonHelper. Each setter
 * stores the value in the helper, then at once reapplies it to the current image or background.
 * drawableStateChanged reapplies both tints, so state-based colors follow changes such as pressed
 * or focused.
 */
package com.yy.mobile.ui.widget.button;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import com.yy.mobile.memoryrecycle.views.YYImageButton;

/**
 * Image button whose image and background can be tinted.
 */
@SuppressLint("AppCompatCustomView")
public class TintImageButton extends YYImageButton {
    /**
     * Assigned only after super() returns, so it is still null if the superclass constructor
     * triggers drawableStateChanged; the guard there covers that case.
     */
    TintButtonHelper tintButtonHelper;

    public TintImageButton(Context context) {
        this(context, null);
    }

    public TintImageButton(Context context, AttributeSet attrs) {
        // Uses the platform image-button style as the default, so attributes missing from XML come
        // from the theme.
        this(context, attrs, android.R.attr.imageButtonStyle);
    }

    public TintImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helper must exist before loadFromAttributes, which reads the XML tint attributes
        // with the same default style.
        tintButtonHelper = new TintButtonHelper(this);
        tintButtonHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    public void setImgTintList(ColorStateList tint) {
        tintButtonHelper.setImgTintList(tint);
        tintButtonHelper.applyImgTint(getDrawable());
    }

    public ColorStateList getImgTintList() {
        return tintButtonHelper.getImgTintList();
    }

    public void setBgTintList(ColorStateList tint) {
        tintButtonHelper.setBgTintList(tint);
        tintButtonHelper.applyBgTint(getBackground());
    }

    public ColorStateList getBgTintList() {
        return tintButtonHelper.getBgTintList();
    }

    public void setImgTintMode(PorterDuff.Mode tintMode) {
        tintButtonHelper.setImgTintMode(tintMode);
        tintButtonHelper.applyImgTint(getDrawable());
    }

    public PorterDuff.Mode getImgTintMode() {
        return tintButtonHelper.getImgTintMode();
    }

    public void setBgTintMode(PorterDuff.Mode tintMode) {
        tintButtonHelper.setBgTintMode(tintMode);
        tintButtonHelper.applyBgTint(getBackground());
    }

    public PorterDuff.Mode getBgTintMode() {
        return tintButtonHelper.getBgTintMode();
    }

    public void setImgPressedAlpha(float alphaValue) {
        tintButtonHelper.setImgPressedAlpha(alphaValue);
        tintButtonHelper.applyImgTint(getDrawable());
    }

    public float getImgPressedAlpha() {
        return tintButtonHelper.getImgPressedAlpha();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (tintButtonHelper == null) {
            return;
        }
        // Reapplies both tints after every state change, so a color state list resolves the color
        // for the new state.
        tintButtonHelper.applyBgTint(getBackgroundInner());
        tintButtonHelper.applyImgTint(getImageDrawableInner());
    }
}
