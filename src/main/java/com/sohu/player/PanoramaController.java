/*
 * Turns one-finger drags, two-finger pinches and gyroscope readings into a view rotation and a
 * zoom, and builds a model-view-projection matrix from them. mDeltaX rotates about X and mDeltaY
 * about Y. Touch and gyro both add to the same two angles, so the view reflects both inputs; only
 * pinches change zoomScale. getfinalMVPMatrix rebuilds the projection on every call, using
 * zoomScale as the near plane. updateProjection supplies the aspect ratio, which stays 1 until it
 * is called. Reversed mode starts at -90° about X, ignores one-finger drags and stops tracking the
 * last touch point.
 */
package com.sohu.player;

import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.opengl.Matrix;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

public class PanoramaController {

    //触摸模式下的变量
    private float[]  modelMatrix      = new float[16];
    private float[]  mProjectionMatrix= new float[16]; //透视
    private float[]  mMVPMatrix       = new float[16];//要用到的矩阵
    private float mRatio = 1.0f;
    private float lastTouchX;
    private float lastTouchY;
    private float lastGyroX;
    private float lastGyroY;


    private  final float maxZoom = 3.0f;
    private  final float minZoom = 0.6f;
    /**
     * Finger count: 0 when idle, 1 after ACTION_DOWN, plus one for each POINTER_DOWN and minus one
     * for each POINTER_UP; a value of 2 selects pinch handling.
     */
    private int mode = 0;//初始状态
    private float lastPinchDistance = 0f;

    /**
     * Set to 2 once a pinch moves. While it is 2, one-finger drags are ignored until ACTION_UP
     * resets it, so a finger left down after a pinch does not rotate the view.
     */
    private int gestureState = 0;
    private float mDeltaX, mDeltaY;
    private float zoomScale = 1f;
    /**
     * Only the touch path clamps mDeltaX to this range; the gyro path adds to it unclamped.
     */
    private float minDeltaX = -90f, maxDeltaX =  90f;
    private static final float sDensity = Resources.getSystem().getDisplayMetrics().density;
    private static final float sDamping = 5f;
    private boolean isReversed = false;

    //陀螺仪模式下的变量
    private static final float NANOS_TO_SECONDS = 1.0f / 1000000000.0f;
    /**
     * Integrated angle per axis in radians, kept for the object's lifetime; initModelView does not
     * reset it.
     */
    private float[] gyroAngles = new float[]{0.0f, 0.0f, 0.0f};
    /**
     * A value of 0 means no gyro event has been seen yet, so the first event only records its
     * time.
     */
    private long timestamp;


    public PanoramaController(boolean isReversed) {
        initModelView(isReversed);
    }

    /**
     * Resets the rotation and zoom but leaves the gyro accumulators and the last touch point as
     * they are.
     */
    public void initModelView(boolean isReversed) {
        this.isReversed = isReversed;
        if (this.isReversed) {
            mDeltaX = -90f;
            mDeltaY = 0f;
        } else {
            mDeltaX = 0;
            mDeltaY = 0;
        }
        zoomScale = 1f;
    }


    public boolean handleTouchEvent(MotionEvent event) {
        boolean handled = false;
        float currentX = event.getX();
        float currentY = event.getY();
        // Masking strips the pointer-index bits, so POINTER_DOWN and POINTER_UP match for any
        // finger.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mode = 1;
                System.out.println("ACTION_DOWN");
                break;
            case MotionEvent.ACTION_MOVE:
                System.out.println("ACTION_MOVE:" + mode + gestureState);
                if (mode == 2) {//多手指的滑动操作
                    gestureState = 2;
                    float currentDistance = caluDist(event);//获得镇前的距离
                    // Zoom applies only when the finger distance changes by more than 2 px.
                    // lastPinchDistance updates only then, so smaller moves add up until they
                    // cross the threshold.
                    if (Math.abs(currentDistance - lastPinchDistance) > 2f) {//这个操作是移动了两个手指
                        zoom(currentDistance, lastPinchDistance);
                        lastPinchDistance = currentDistance;
                        System.out.println("ACTION_MOVE zoom = " + zoomScale);
                    }
                } else if (mode == 1) {

                    if (gestureState == 2) return true;
                    if (isReversed) return true;

                    // Example with density 2: a 20 px horizontal drag adds 20/2/5 = 2° to mDeltaY,
                    // and a 20 px drag downward subtracts 2° from mDeltaX.
                    float dx = currentX - lastTouchX;
                    float dy = (currentY - lastTouchY) / sDensity / sDamping;
                    mDeltaY += (dx / sDensity /sDamping);
                    mDeltaX -= dy;

                    if (mDeltaX > maxDeltaX)
                        mDeltaX = maxDeltaX;

                    else if (mDeltaX < minDeltaX)
                        mDeltaX = minDeltaX;
                }
                break;
            case MotionEvent.ACTION_UP:
                mode = 0;
                gestureState = 0;
                System.out.println("ACTION_UP");
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                ++mode;
                lastPinchDistance = caluDist(event);//获得镇前的距离
                System.out.println("ACTION_POINTER_DOWN");
                break;
            case MotionEvent.ACTION_POINTER_UP:
                --mode;
                System.out.println("ACTION_POINTER_UP");
                break;
            default:
                break;
        }
        // lastTouchX/Y hold the previous touch position; handleSensorChanged keeps its own
        // previous gyro angles.
        if(!isReversed){
            // This runs for every action, including DOWN, so the first MOVE is measured from the
            // touch-down point.
            lastTouchX = currentX;
            lastTouchY = currentY;
        }
        handled = true;
        return handled;
    }


    /**
     * Scales the change in finger distance by 2.4 over the screen diagonal, divided by 4. On a
     * 1080x1920 screen (diagonal ≈ 2202.9), spreading the fingers by 100 px adds 240/2202.9/4 ≈
     * 0.027. The result is then made positive and clamped to [0.6, 3.0]. Because zoomScale is used
     * as the near plane, a larger value narrows the view and magnifies it.
     */
    public void zoom(float currentDistance, float lastPinchDistance) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        float screenWidth = dm.widthPixels;
        float screenHeight = dm.heightPixels;
        float factor = 2.4f;
        zoomScale = (float) (zoomScale + (currentDistance - lastPinchDistance) * factor / Math.sqrt(screenWidth * screenWidth + screenHeight * screenHeight) / 4);
        zoomScale = Math.abs(zoomScale);
        if (zoomScale > maxZoom) {
            zoomScale = maxZoom;
        } else if (zoomScale < minZoom) {
            zoomScale = minZoom;
        }
    }


    /**
     * Reads pointers 0 and 1, so the event must carry a second pointer.
     */
    public float caluDist(MotionEvent event) {//计算当前的距离
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }


    /**
     * Returns false for any sensor other than the gyroscope, so the caller can route that event
     * elsewhere. It integrates angular rate times elapsed seconds. For example, 0.5 rad/s over
     * 0.02 s adds 0.01 rad, about 0.573°.
     */
    public boolean handleSensorChanged(SensorEvent event) {
        if (!(event.sensor.getType() == Sensor.TYPE_GYROSCOPE))
            return false;
        // 陀螺仪传感器数据回调
        if (timestamp != 0) {
            // 这里延时变换必须乘以NANOS_TO_SECONDS（必须是乘不是除）
            // 不然需要调整mDeltaX和mDeltaY的值
            float dT = (event.timestamp - timestamp) * NANOS_TO_SECONDS;
            gyroAngles[0] += event.values[0] * dT;
            gyroAngles[1] += event.values[1] * dT;
            gyroAngles[2] += event.values[2] * dT;

            float anglex = (float) Math.toDegrees(gyroAngles[0]);
            float angley = (float) Math.toDegrees(gyroAngles[1]);
            float anglez = (float) Math.toDegrees(gyroAngles[2]);
            System.out.println("anglex------------>" + anglex);
            System.out.println("angley------------>" + angley);
            System.out.println("anglez------------>" + anglez);

            // Uses the change in accumulated degrees since the previous event, so each reading
            // adds only its own increment. The X angle drives mDeltaY and the Y angle drives
            // mDeltaX; the Z angle is only printed.
            float dy = angley - lastGyroY;
            float dx = anglex - lastGyroX;
            mDeltaX -= dy * 1.0f;
            mDeltaY += dx * 1.0f;
            lastGyroY = angley;
            lastGyroX = anglex;
        }
        timestamp = event.timestamp;
        return true;
    }

    /**
     * Starts from identity on every call, so rotations do not compound across frames. The X
     * rotation sign flips in reversed mode, then Y is applied, and the result is P × M. It returns
     * the same internal array every time, which the next call overwrites.
     */
    public float[] getfinalMVPMatrix() {
        Matrix.setIdentityM(modelMatrix, 0);

        if (isReversed) {
            Matrix.rotateM(modelMatrix, 0, mDeltaX,  1, 0, 0);
        }else{
            Matrix.rotateM(modelMatrix, 0, -mDeltaX, 1, 0, 0);
        }
        Matrix.rotateM(modelMatrix, 0, mDeltaY, 0, 1, 0);
        System.out.println("zoom------------>" + zoomScale);
        updateProjectionNear(zoomScale);
        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, modelMatrix, 0);
        return mMVPMatrix;
    }

    public void updateProjection(int width,int height) {
        // The int height is promoted to float here, so a height of 0 gives Infinity or NaN rather
        // than throwing.
        mRatio = (float) width / height;
        updateProjectionNear(zoomScale);
    }

    private void updateProjectionNear(float near) {
        Matrix.setIdentityM(mProjectionMatrix, 0);

        // Sets x from -ratio to ratio, y from -1 to 1, near = zoomScale (0.6 to 3) and far = 20.
        Matrix.frustumM(mProjectionMatrix, 0, -mRatio, mRatio, -1, 1, near, 20);
        // The ×16 scale means model points farther than 20/16 = 1.25 units fall beyond the far
        // plane. The two 180° turns together negate x and y.
        Matrix.scaleM(mProjectionMatrix, 0, 16, 16, 16);
        Matrix.rotateM(mProjectionMatrix, 0,   180,1, 0, 0);
        Matrix.rotateM(mProjectionMatrix, 0,   180,0, 1, 0);

    }
}
