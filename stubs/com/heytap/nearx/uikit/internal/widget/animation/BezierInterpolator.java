// Stand-in for the NearX UI kit's BezierInterpolator (com.heytap.nearx.uikit, not served): a cubic
// Bezier easing curve from (0,0) to (1,1) with the two given control points, computed by the
// platform's PathInterpolator. The last flag is taken as the callers pass it; no caller shows what
// it changes, so the curve is the same either way.
package com.heytap.nearx.uikit.internal.widget.animation;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public class BezierInterpolator implements Interpolator {
    private final PathInterpolator curve;

    public BezierInterpolator(double x1, double y1, double x2, double y2, boolean flag) {
        curve = new PathInterpolator((float) x1, (float) y1, (float) x2, (float) y2);
    }

    @Override
    public float getInterpolation(float input) {
        return curve.getInterpolation(input);
    }
}
