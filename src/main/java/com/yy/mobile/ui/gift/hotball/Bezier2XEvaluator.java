/*
 * Interpolates a PointF along a quadratic Bézier curve for property animations, bending the path
 * from start to end toward the control point given to the constructor.
 */
package com.yy.mobile.ui.gift.hotball;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class Bezier2XEvaluator implements TypeEvaluator<PointF>{

    private PointF controlPoint;

    public Bezier2XEvaluator(PointF controlPoint) {
        this.controlPoint = controlPoint;
    }

    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        // At fraction 0.5 the weights are 0.25, 0.5 and 0.25: a quarter start, half control,
        // quarter end.
        float oneMinusT = 1 - fraction;
        PointF pointF = new PointF();
        pointF.x = oneMinusT * oneMinusT * startValue.x + 2
                * oneMinusT * fraction * controlPoint.x + fraction
                * fraction * endValue.x;
        pointF.y = oneMinusT * oneMinusT * startValue.y + 2
                * oneMinusT * fraction * controlPoint.y + fraction
                * fraction * endValue.y;
        return pointF;
    }
}
