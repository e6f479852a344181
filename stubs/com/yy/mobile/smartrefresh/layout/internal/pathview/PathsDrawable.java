// Stand-in for the com.yy copy of SmartRefreshLayout's PathsDrawable (not served): the footer's
// arrow, filled in the first colour given to parserColors.
package com.yy.mobile.smartrefresh.layout.internal.pathview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws a fixed arrow filling its bounds in the first colour only, unlike SmartRefreshLayout's
 * PathsDrawable, which draws parsed SVG paths, each in its own colour.
 */
public class PathsDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrow = new Path();

    public PathsDrawable() {
        paint.setColor(0xFF666666);
    }

    public void parserColors(int... colors) {
        if (colors.length > 0) {
            paint.setColor(colors[0]);
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float w = b.width();
        float h = b.height();
        arrow.reset();
        arrow.moveTo(b.left + w * 0.4f, b.top);
        arrow.lineTo(b.left + w * 0.6f, b.top);
        arrow.lineTo(b.left + w * 0.6f, b.top + h * 0.6f);
        arrow.lineTo(b.right, b.top + h * 0.6f);
        arrow.lineTo(b.left + w * 0.5f, b.bottom);
        arrow.lineTo(b.left, b.top + h * 0.6f);
        arrow.lineTo(b.left + w * 0.4f, b.top + h * 0.6f);
        arrow.close();
        canvas.drawPath(arrow, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
