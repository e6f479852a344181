/*
 * A Fresco drawee view whose hierarchy rounds all four corners by a fixed 6dp, converted to pixels
 * once at construction: at density 3 the radius is 18 pixels.
 */
package com.heytap.longvideo.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A web image with round corners.
 */
public class CommonXRoundImageView extends SimpleDraweeView {
    private static final float RADIUS_DP = 6;

    public CommonXRoundImageView(Context context) {
        this(context, null);
    }

    public CommonXRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHierarchy().setRoundingParams(
                RoundingParams.fromCornersRadius(RADIUS_DP * getResources().getDisplayMetrics().density));
    }
}
