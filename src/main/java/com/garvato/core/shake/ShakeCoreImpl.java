/*
 * Turns accelerometer readings into shake gestures. Once turnShakeOn registers this class as a
 * sensor listener, onSensorChanged compares the axis values with a threshold derived from the
 * sensor's maximum range. A detected shake vibrates the device and posts events on PluginBus, both
 * through the main thread. The mode string chooses between a one-shot gesture guarded by isShake
 * and a repeating gesture on the x axis guarded by flagX. The event binder routes login-failure,
 * logout and kick-off events to handlers that call turnShakeOff while shaking is on.
 */
package com.garvato.core.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.text.TextUtils;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.ReasonInfo;
import com.yy.mobile.plugin.main.events.LoginFailEvent;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.ShakeCountEvent;
import com.yy.mobile.plugin.main.events.ShakeEndEvent;
import com.yy.mobile.plugin.main.events.ShakeOneEvent;
import com.yy.mobile.plugin.pluginunionmain.PluginBus;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;

@DartsRegister(dependent = ShakeCore.class)
public class ShakeCoreImpl extends AbstractBaseCore implements SensorEventListener, ShakeCore {
    private static final float ACCELEROMETER_DEFAULT = 19.6133f;
    private static final String SHAKE_MODE_EVERYTIME = "everyTime";
    private static final String SHAKE_MODE_TIME = "oneTime";
    private static final String TAG = "ShakeCoreImpl";
    private Sensor mAccelerometerSensor;
    private Context mContext;
    /**
     * Starts at 0 and is set from the sensor's reported maximum in turnShakeOn. onSensorChanged
     * uses it to cap the threshold.
     */
    private float mMaxRange;
    private SensorManager mSensorManager;
    private String mShakeMode;
    private EventBinder mShakeCoreImplSniperEventBinder;
    private Vibrator mVibrator;
    private boolean isTurnShakeOn = false;
    /**
     * True from the start of a one-shot sequence until the runnable posted 1000 ms later clears
     * it. While it is true, further one-shot detections are ignored.
     */
    private boolean isShake = false;
    /**
     * Latch for everyTime mode: 1 after a positive x spike, -1 after a negative one, and 0 when
     * armed for the next spike.
     */
    private int flagX = 0;

    public ShakeCoreImpl() {
        CoreManager.addClient(this);
        this.mContext = BasicConfig.getInstance().getAppContext();
        this.mVibrator = (Vibrator) this.mContext.getSystemService("vibrator");
    }

    @Override
    public void turnShakeOn() {
        MLog.info(TAG, "turnShakeOn");
        // The flag is set even when no sensor manager or sensor is found, in which case no
        // readings arrive.
        this.isTurnShakeOn = true;
        this.mSensorManager = (SensorManager) this.mContext.getSystemService("sensor");
        if (this.mSensorManager != null) {
            this.mAccelerometerSensor = this.mSensorManager.getDefaultSensor(1);
            if (this.mAccelerometerSensor != null) {
                this.mSensorManager.registerListener(this, this.mAccelerometerSensor, 2);
                this.mMaxRange = this.mAccelerometerSensor.getMaximumRange();
                MLog.info(TAG, "mMaxRange :" + this.mMaxRange);
            }
        }
    }

    @Override
    public void turnShakeOff() {
        MLog.info(TAG, "turnShakeOff");
        this.isTurnShakeOn = false;
        // unregisterListener(this) removes this listener from every sensor it was registered with.
        // mSensorManager is kept and fetched again by the next turnShakeOn.
        if (this.mSensorManager != null) {
            this.mSensorManager.unregisterListener(this);
        }
    }

    @Override
    public boolean isTurnShakeOn() {
        return this.isTurnShakeOn;
    }

    @Override
    public void setShakeMode(String mode) {
        this.mShakeMode = mode;
    }

    @Override
    public String getShakeMode() {
        // A null or empty mode reports oneTime. This matches onSensorChanged, which treats any
        // value other than everyTime as one-shot mode.
        if (TextUtils.isEmpty(this.mShakeMode)) {
            return SHAKE_MODE_TIME;
        }
        return this.mShakeMode;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == 1) {
            float x = sensorEvent.values[0];
            float y = sensorEvent.values[1];
            // Subtracting GRAVITY_EARTH makes a device lying flat read z near 0 rather than near
            // 9.81.
            float z = sensorEvent.values[2] - SensorManager.GRAVITY_EARTH;
            // The threshold is min(19.6133, mMaxRange) minus 1. For example, a sensor with range
            // 39.2 gives 18.6133, and one with range 19.0 gives 18.0.
            float accelerometer = 19.6133f;
            if (19.6133f >= this.mMaxRange) {
                accelerometer = this.mMaxRange;
            }
            float totalAccelerometer = accelerometer - 1.0f;
            if (TextUtils.isEmpty(this.mShakeMode) || !SHAKE_MODE_EVERYTIME.equals(this.mShakeMode)) {
                // Any axis past the threshold in either direction triggers, but only when no
                // one-shot sequence is still running.
                if ((Math.abs(x) > totalAccelerometer || Math.abs(y) > totalAccelerometer || Math.abs(z) > totalAccelerometer) && !this.isShake) {
                    MLog.info(TAG, "x :" + x + " y:" + y + " z:" + z);
                    MLog.info(TAG, "onSensorChanged : shaking!");
                    doOneShakeVriate();
                }
            } else if (LoginUtil.isLogined()) {
                // Example with threshold 18.6: x = 20 sets flagX to 1 and vibrates, and x = 15
                // does nothing. Then x = -0.5 resets flagX to 0, and x = -19 sets it to -1 and
                // vibrates again. Because the reset below needs x to cross zero against the last
                // spike, one long swing yields one trigger.
                if (Math.abs(x) > totalAccelerometer && this.flagX == 0) {
                    if (x > totalAccelerometer) {
                        this.flagX = 1;
                    } else {
                        this.flagX = -1;
                    }
                    doEveryShakeVriate();
                }
                if (x < 0.0f && this.flagX == 1) {
                    this.flagX = 0;
                } else if (x > 0.0f && this.flagX == -1) {
                    this.flagX = 0;
                }
            }
        }
    }

    @BusEvent
    public void onLoginFail(LoginFailEvent event) {
        MLog.info(TAG, "onLoginFail");
        if (this.isTurnShakeOn) {
            turnShakeOff();
        }
    }

    @BusEvent
    public void onLogout(LogoutEvent event) {
        MLog.info(TAG, "onLogout mode:" + this.mShakeMode + " isTurnShakeOn:" + this.isTurnShakeOn);
        if (this.isTurnShakeOn) {
            turnShakeOff();
        }
    }

    @BusEvent
    public void onKickOff(ReasonInfo event) {
        // the kick-off reasons are read but not used
        event.getStrReason();
        event.getUReason();
        MLog.info(TAG, "onLogout mode:" + this.mShakeMode + " isTurnShakeOn:" + this.isTurnShakeOn);
        if (this.isTurnShakeOn) {
            turnShakeOff();
        }
    }

    /**
     * Posts two 300 ms vibrations 500 ms apart and a ShakeCountEvent straight away. Nothing here
     * blocks overlap, so each trigger from the flagX latch posts a full set.
     */
    private void doEveryShakeVriate() {
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                ShakeCoreImpl.this.mVibrator.vibrate(300L);
            }
        }, 0L);
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                ShakeCoreImpl.this.mVibrator.vibrate(300L);
            }
        }, 500L);
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                PluginBus.INSTANCE.get().post(new ShakeCountEvent());
            }
        }, 0L);
    }

    private void doOneShakeVriate() {
        // Set synchronously before posting, so readings that arrive before the posted runnables
        // run cannot start a second sequence.
        this.isShake = true;
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                ShakeCoreImpl.this.mVibrator.vibrate(300L);
                PluginBus.INSTANCE.get().post(new ShakeOneEvent());
            }
        }, 0L);
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                ShakeCoreImpl.this.mVibrator.vibrate(300L);
            }
        }, 500L);
        // After 1000 ms this clears isShake so the next shake can be detected, then posts
        // ShakeEndEvent.
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                ShakeCoreImpl.this.isShake = false;
                PluginBus.INSTANCE.get().post(new ShakeEndEvent());
            }
        }, 1000L);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * The binder is created once and reused. Its bindEvent only subscribes when its own invoke
     * flag switches from false to true.
     */
    @Override
    public void onEventBind() {
        super.onEventBind();
        if (this.mShakeCoreImplSniperEventBinder == null) {
            this.mShakeCoreImplSniperEventBinder = new ShakeCoreImpl$$EventBinder();
        }
        this.mShakeCoreImplSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (this.mShakeCoreImplSniperEventBinder != null) {
            this.mShakeCoreImplSniperEventBinder.unBindEvent();
        }
    }
}
