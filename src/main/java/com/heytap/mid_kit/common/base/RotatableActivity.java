/*
 * Turns raw sensor angles from an OrientationEventListener into portrait and landscape callbacks
 * for subclasses. Each reading is stored as the last rotation and passed through a three-reading
 * stability filter. It is then checked against the lock flag, the system auto-rotate setting and
 * the last reported state before onOrientationPort or onOrientationLand runs. The listener is
 * enabled in onResume and disabled in onPause, so nothing is reported while paused. mIsPort and
 * mIsReverse keep readings in an already reported orientation from firing again; reRotate clears
 * them to force a new report.
 */
package com.heytap.mid_kit.common.base;

import android.os.Bundle;
import android.provider.Settings;
import android.view.OrientationEventListener;

import androidx.annotation.Nullable;

import com.heytap.browser.common.log.CommonLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;

public abstract class RotatableActivity extends BaseActivity {
    private String TAG = RotatableActivity.class.getSimpleName();
    private OrientationEventListener mOrientationListener;
    /**
     * Null until the first landscape report; true means that report came from a reading between 45
     * and 135 degrees.
     */
    private Boolean    mIsReverse;
    private             boolean   mLockOrientation = false;
    final int           LENGTH_NUM                  = 3;
    final int           DIFF                        = 45;
    ArrayList<Integer>  mData                       = new ArrayList();
    /**
     * Null means no state is known yet, which lets either callback fire on the next accepted
     * reading.
     */
    private volatile Boolean mIsPort;

    private Observable                 mObserver = Observable.create(new ObservableOnSubscribe<Integer>() {
        @Override
        public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
            mEmitter = emitter;
        }
    });

    private int                        mRotation;

    private ObservableEmitter<Integer> mEmitter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mOrientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                // Maps the listener's -1 for a flat device to 359, and keeps 0–359 unchanged.
                rotation = (rotation+360)%360;
                rotation = Math.abs(rotation);
                int diff = Math.abs(rotation - RotatableActivity.this.mRotation);
                RotatableActivity.this.mRotation = rotation;
                if (dataFilter(rotation)) {
                    CommonLog.d(TAG, "rotation processed");
                    doProcessRotation(rotation);
                }
            }
        };
        super.onCreate(savedInstanceState);
    }

    // Accepts a rotation only after LENGTH_NUM consecutive readings differ by at most DIFF degrees
    private boolean dataFilter(int rotation) {
        int listSize = mData.size();
        mData.add(rotation);

        // The window is checked once it holds three readings. On success it keeps only the newest,
        // so two more readings are needed before the next acceptance; on failure it drops the
        // oldest and checks again on the next one. E.g. 10, 30, 60: steps of 20 and 30 pass and
        // leave [60]; 10, 80, 90: the step of 70 fails and leaves [80, 90].
        if (listSize == 2) {
            int k = 1;
            for (; k < LENGTH_NUM; k++) {
                if (Math.abs(mData.get(k) - mData.get(k-1)) > DIFF) {
                    break;
                }
            }

            if (k >= LENGTH_NUM) {
                mData.clear();
                mData.add(rotation);
                return true;
            }
            mData.remove(0);
        }
        return false;
    }

    public void setInitPort(boolean isPort) {
        mIsPort = isPort;
    }

    private void doProcessRotation(int rotation) {
        if (mLockOrientation) return;
        // A missing setting reads as 0 and is treated as auto-rotate off.
        int isOpen = Settings.System.getInt(getContentResolver(),Settings.System.ACCELEROMETER_ROTATION, 0);
        if (isOpen != 1) {
            return;
        }
        // The portrait band is 0–45 and 315–359 degrees; readings from 135 to 225 (upside down)
        // never report anything.
        if (rotation >=0 && rotation <=45 || (rotation >= 315) || (rotation >= 135 && rotation <= 225)) {
            if ((rotation >= 135 && rotation <= 225)) {
                return;
            }
            if (mIsPort == null || !mIsPort) {
                int adjusted = rotation;
                if (adjusted>180)
                    adjusted=adjusted-360;
                // Angles above 180 become negative, e.g. 330 becomes -30. Every portrait-band
                // reading passes this test except exactly 45.
                if((adjusted>=-90 && adjusted<=10) || (adjusted<45 && adjusted>-10)){
                    CommonLog.d(TAG, "rotation onOrientationPort " + rotation + " " + mIsReverse + " false " + adjusted + " " + mIsPort);
                    onOrientationPort(false);
                    mIsPort = true;
                }
            }
        } else if (((rotation > 45 && rotation < 135) || (rotation > 225 && rotation < 315))) {
            // Reverse is true for 46–134 degrees and false for 226–314.
            boolean reverse = (rotation > 45 && rotation < 135);
            if (mIsPort == null || (mIsPort != null && mIsPort)
                    || mIsReverse == null || mIsReverse != reverse) {
                int adjusted = rotation;
                if (adjusted>180)
                    adjusted=adjusted-360;
                // Coming back from portrait to the side last reported needs a steeper tilt. With
                // mIsReverse true, a reading of 70 returns here while 85 reports landscape. A
                // different side, or no earlier side, reports at once.
                if (((mIsPort != null && !mIsPort) || !reverse || adjusted <= 80)
                        && ((mIsPort != null && !mIsPort) || reverse || adjusted >= -80)) {
                    if (mIsReverse != null && mIsReverse.booleanValue() == reverse) {
                        return;
                    }
                }
                CommonLog.d(TAG, "rotation onOrientationLand " + rotation + " " + mIsReverse + " " + reverse + " " + adjusted + " " + mIsPort);
                onOrientationLand(reverse);
                mIsReverse = reverse;
                mIsPort = false;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mOrientationListener.enable();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mOrientationListener.disable();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Clears the remembered state and replays the last raw rotation straight into the decision
     * logic, skipping the stability filter.
     */
    protected void reRotate() {
        CommonLog.i(TAG, "RotatableActivity onStart");
        mIsPort = null;
        mIsReverse = null;
        doProcessRotation(mRotation);
    }

    protected void onOrientationLand(boolean reverse) {}

    /**
     * This class only calls it with false.
     */
    protected void onOrientationPort(boolean reverse) {}

    /**
     * While locked, accepted readings are dropped, but mRotation keeps tracking so reRotate after
     * unlocking uses the latest angle.
     */
    public void setLockOrientation(boolean lockOrientation) {
        mLockOrientation = lockOrientation;
    }
}
