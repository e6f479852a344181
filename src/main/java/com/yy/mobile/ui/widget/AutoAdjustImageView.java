package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.yy.mobile.image.RecycleImageView;

/**
 * An image view that sizes one side from the other: by the drawable's aspect ratio (height from
 * width, or width from height), or as a square. The adjust type picks which; 0 leaves the measured
 * size as it is.
 */
public class AutoAdjustImageView extends RecycleImageView {
    public static final int ADJUST_NONE = 0;
    /** Height follows the width by the drawable's ratio. */
    public static final int ADJUST_HEIGHT = 1;
    /** Width follows the height by the drawable's ratio. */
    public static final int ADJUST_WIDTH = 2;
    /** Height equals the width. */
    public static final int ADJUST_SQUARE = 4;

    private int adjustType = ADJUST_NONE;

    public AutoAdjustImageView(Context context) {
        super(context);
    }

    public AutoAdjustImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoAdjustImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdjustType(int adjustType) {
        this.adjustType = adjustType;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        Drawable drawable = getDrawable();
        boolean hasRatio = drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0;
        if (adjustType == ADJUST_SQUARE) {
            setMeasuredDimension(width, width);
        } else if (adjustType == ADJUST_HEIGHT && hasRatio) {
            setMeasuredDimension(width, width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
        } else if (adjustType == ADJUST_WIDTH && hasRatio) {
            setMeasuredDimension(height * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight(), height);
        }
    }
}
