/*
 * Fills the view with a translucent shape: its full rectangle minus a half-circle bite in two
 * opposite edges, the left and right ends by default or the top and bottom after
 * setLandscape(true). The path is rebuilt from the current size on each draw, and both setters
 * invalidate so changes show.
 */
package com.yy.mobile.ui.gift.guid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class TrackView extends View {

    Path mPath = new Path();
    RectF leftRect = new RectF();
    RectF rightRect = new RectF();
    Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    int mColor = 0x33FFDD00;
    /**
     * Half the height in the default layout or half the width in landscape, recomputed on every
     * draw.
     */
    int radius;
    boolean isLandscape;


    public TrackView(Context context) {
        this(context, null);
    }

    public TrackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x33FFDD00);
        isLandscape = false;
    }

    public void setLandscape(boolean isLandscape) {
        this.isLandscape = isLandscape;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Reset first because the same Path object is reused across draws.
        mPath.reset();
        mPath.moveTo(0, 0);
        if(isLandscape){
            radius = getWidth() / 2;
            rightRect.left = 0;
            rightRect.top = -radius;
            rightRect.right = getWidth();
            rightRect.bottom = radius;
            // Sweeping -180 from 180 passes through 90, so the arc dips down to y = radius below
            // the top edge.
            mPath.arcTo(rightRect, 180, -180);
            mPath.lineTo(getWidth(), getHeight());
            leftRect.left = 0;
            leftRect.right = getWidth();
            leftRect.top = getHeight() - radius;
            leftRect.bottom = getHeight() + radius;
            mPath.arcTo(leftRect, 0, -180);
            mPath.lineTo(0, 0);
        }else {
            mPath.lineTo(getWidth(), 0);
            radius = getHeight() / 2;
            // For a 200x40 view radius is 20 and this rect spans x 180..220, so the arc centred on
            // the right edge cuts in to x = 180.
            rightRect.left = getWidth() - radius;
            rightRect.top = 0;
            rightRect.right = getWidth() + radius;
            rightRect.bottom = getHeight();
            mPath.arcTo(rightRect, 270, -180);
            mPath.lineTo(0, getHeight());
            leftRect.left = -radius;
            leftRect.right = radius;
            leftRect.top = 0;
            leftRect.bottom = getHeight();
            mPath.arcTo(leftRect, 90, -180);
        }
        canvas.drawPath(mPath, mPaint);
    }

    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
        mPaint.setColor(color);
        invalidate();
    }
}
