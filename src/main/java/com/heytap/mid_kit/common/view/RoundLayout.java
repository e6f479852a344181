package com.heytap.mid_kit.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose content is clipped to rounded corners (8dp) through a CornerOutlineProvider.
 * A caller may set another outline provider to change the corners.
 */
public class RoundLayout extends FrameLayout {

    private static final float DEFAULT_RADIUS_DP = 8f;

    public RoundLayout(Context context) {
        this(context, null);
    }

    public RoundLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_RADIUS_DP,
                context.getResources().getDisplayMetrics());
        setOutlineProvider(new CornerOutlineProvider(radius));
        setClipToOutline(true);
    }
}
