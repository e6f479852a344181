package com.heytap.nearx.uikit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.internal.widget.Delegates;
import com.heytap.nearx.uikit.internal.widget.InnerButton;
import com.heytap.nearx.uikit.internal.widget.NearButtonDelegate;

/**
 * The kit's button: its look comes from the theme's {@link NearButtonDelegate}, which builds the
 * background, takes colour changes and draws the outline when nxOutlineShow is set.
 */
public class NearButton extends InnerButton {
    private final NearButtonDelegate delegate;
    private final Drawable backgroundDrawable;
    private final boolean isShowOutline;

    public NearButton(Context context) {
        this(context, null);
    }

    public NearButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public NearButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundDrawable = getBackground();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NearButton, defStyleAttr, 0);
        isShowOutline = array.getBoolean(R.styleable.NearButton_nxOutlineShow, false);
        array.recycle();
        delegate = Delegates.createNearButtonDelegateDelegate();
        delegate.decorateBackground(this, context, getFillPaint(), isShowOutline);
    }

    /**
     * The background that the style gave, before a theme replaced it.
     */
    public Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    public void setButtonDrawableColor(int color) {
        delegate.setButtonDrawableColor(this, getContext(), color);
    }

    public void setButtonDisableColor(int color) {
        delegate.setButtonDisableColor(this, getContext(), color);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Called from the super constructor's attributes before the delegate exists.
        if (delegate != null) {
            delegate.setEnable(this, getContext());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        delegate.handleDraw(canvas, getFillPaint(), 0, 0, getWidth(), getHeight(), isShowOutline, getRadius());
        super.onDraw(canvas);
    }
}
