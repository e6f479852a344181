/*
 * Builds a Path for a rectangle in which each corner flag picks either the given radius or zero,
 * so a shape can round only some of its corners.
 */
package com.heytap.nearx.theme1.color.support.v7.widget.cardview;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * Outline of a rectangle whose chosen corners are rounded by one radius; the others stay square.
 */
public final class NearRoundRectUtil {

    private NearRoundRectUtil() {
    }

    public static Path getPath(float left, float top, float right, float bottom, float radius,
                               boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        float tl = topLeft ? radius : 0f;
        float tr = topRight ? radius : 0f;
        float br = bottomRight ? radius : 0f;
        float bl = bottomLeft ? radius : 0f;
        Path path = new Path();
        // Radii go as x,y pairs clockwise from top-left; for example, radius 8 with only topLeft
        // and bottomRight gives {8,8,0,0,8,8,0,0}.
        path.addRoundRect(new RectF(left, top, right, bottom),
                new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        return path;
    }
}
