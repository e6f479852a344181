/*
 * Animation that turns a view about the Y axis around a given centre while moving it along Z, by
 * up to half of depthZ at the midpoint. Past the midpoint it sets alpha fully on for an entering
 * view or fully off for a leaving one.
 */
package com.duowan.mobile.basemedia.watchlive.template;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Rotate3DAnimation extends Animation {

    private final float mFromDegrees;
    private final float mToDegrees;
    private final float mCenterX;
    private final float mCenterY;
    private final float mDepthZ;
    private boolean mIsEnterView;

    private Camera mCamera;

    public Rotate3DAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ, boolean isEnterView) {
        mFromDegrees = fromDegrees;
        mToDegrees = toDegrees;
        mCenterX = centerX;
        mCenterY = centerY;
        mDepthZ = depthZ;
        mIsEnterView = isEnterView;
    }

    @Override
    public void initialize(int width, int height, int parentWidth,
                           int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The camera is created here, not in the constructor, so applyTransformation depends on
        // initialize having run first.
        mCamera = new Camera();
        mCamera.setLocation(0, 0, -30);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        final boolean secondHalf = interpolatedTime > 0.5f;
        final float fromDegrees = mFromDegrees;
        // Linear interpolation; for example, going from 0 to 90 degrees, interpolatedTime 0.5
        // gives 45.
        final float degrees = fromDegrees + (mToDegrees - mFromDegrees) * interpolatedTime;

        final float centerX = mCenterX;
        final float centerY = mCenterY;
        final Camera camera = mCamera;

        final Matrix matrix = t.getMatrix();

        camera.save();
        // The offset is 0 at the start and end and peaks at the middle: depth 400 at time 0.25
        // gives (0.5 - 0.25) * 400 = 100.
        camera.translate(0, 0, (0.5f - Math.abs(interpolatedTime - 0.5f)) * mDepthZ);
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        // Shifting to the origin before the camera matrix and back after it makes the turn pivot
        // on (centerX, centerY).
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);

        // Before the midpoint alpha is not touched, so the change of visibility happens in one
        // step.
        if (secondHalf) {
            if (mIsEnterView) {
                t.setAlpha(1.0f);
            } else {
                t.setAlpha(0.0f);
            }
        }
    }
}
