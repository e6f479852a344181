/*
 * Clips each draw of the pressed-dimming image to a rounded rectangle the size of the view, so the
 * image and its pressed tint both get rounded corners.
 */
package com.yy.mobile.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * A pressed-dimming image with rounded corners (4 dp), as the channel list's logos show.
 */
public class RoundConerPressedImageView extends PressedRecycleImageView {

    private final Path mClip = new Path();
    private final RectF mRect = new RectF();

    public RoundConerPressedImageView(Context context) {
        super(context);
    }

    public RoundConerPressedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Recomputed on each draw from the display density: 4 dp is 12 px at density 3.
        float radius = 4 * getResources().getDisplayMetrics().density;
        mRect.set(0, 0, getWidth(), getHeight());
        mClip.reset();
        mClip.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        // Saving and restoring around the parent's draw keeps the clip from reaching anything
        // drawn on this canvas afterwards.
        int save = canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
