package com.heytap.mid_kit.common.view;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.widget.ImageView;

/**
 * The round disc that MaterialHeader shows its progress drawable on: an ImageView whose background
 * is a filled circle of the given colour, raised a little above the list.
 */
@SuppressWarnings("AppCompatCustomView")
public class CircleImageView extends ImageView {

    private static final float ELEVATION_DP = 4f;

    public CircleImageView(Context context, int color) {
        super(context);
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(color);
        setBackground(circle);
        setElevation(ELEVATION_DP * getResources().getDisplayMetrics().density);
    }
}
