/*
 * Crops the image to fill the view and clips it to a rounded rectangle of 6 dp radius, both set up
 * once in the constructor.
 */
package com.heytap.yoli.plugin.localvideo.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A video thumbnail with round corners.
 */
public class RoundImageView extends AppCompatImageView {
    private static final float RADIUS_DP = 6;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In pixels: at density 3 the radius is 18 px.
        final float radius = RADIUS_DP * getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.CENTER_CROP);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Reads the view's size each time the outline is asked for, so the shape follows
                // the current bounds.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without this the outline only shapes the shadow; with it, drawing is cut to the round
        // corners.
        setClipToOutline(true);
    }
}
