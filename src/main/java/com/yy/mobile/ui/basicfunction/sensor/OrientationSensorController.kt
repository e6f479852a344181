/*
 * Drives one activity's screen orientation from the gravity sensor, tied to that activity's
 * lifecycle. The init block watches activity events. RESUME calls bind, which registers a sensor
 * listener and subscribes a pipeline. The pipeline drops events when system auto-rotate is off or
 * when they arrive within 30 ms of the last change, converts gravity readings to an Orientation,
 * skips values equal to the activity's current requested orientation, and applies the rest on the
 * main thread. PAUSE unregisters the listener. On DESTROY everything is disposed and the held
 * references are cleared.
 */
package com.yy.mobile.ui.basicfunction.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorManager
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.components.support.RxFragmentActivity
import com.yy.mobile.config.BasicConfig
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 传感器控制
 *
 */

internal class OrientationSensorController(activity: RxFragmentActivity) {
    private var sensorListener: EmitterSensorListener? = null
    private var rotationSensor: Sensor? = null
    private var lastChangeTime: Long = 0
    private var mSensorManager: SensorManager? = null
    private var currentOrientation: Orientation = Orientation.PORTRAIT
    private var activity: RxFragmentActivity? = activity

    init {
        // On DESTROY the subscription is disposed, which runs doOnDispose to unregister the
        // listener and null out the manager, sensor, activity and listener so none of them is kept
        // alive.
        activity.lifecycle().compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .doOnDispose {
                    unBind()
                    mSensorManager = null
                    rotationSensor = null
                    this.activity = null
                    sensorListener = null
                }
                .subscribe({ event ->
                    when (event) {
                        ActivityEvent.RESUME -> bind()
                        ActivityEvent.PAUSE -> unBind()
                        else -> {
                        }
                    }
                }, LifecycleErrorIgnorer)
    }

    private fun bind() {
        Observable.create(ObservableOnSubscribe<SensorEvent> { emitter ->
            if (mSensorManager == null) {
                mSensorManager = BasicConfig.getInstance().appContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            }
            if (mSensorManager != null) {
                rotationSensor = this.mSensorManager?.getDefaultSensor(Sensor.TYPE_GRAVITY)
            }
            // The listener is created only on the first bind and keeps the emitter from that call;
            // later binds re-register the same instance.
            if (sensorListener == null) {
                sensorListener = EmitterSensorListener(emitter)
            }
            try {
                mSensorManager?.registerListener(sensorListener, rotationSensor, SensorManager.SENSOR_DELAY_UI)
            } catch (e: Throwable) {
                // 忽略注册监听时的异常
            }
        }).compose(activity?.bindUntilEvent(ActivityEvent.DESTROY))
                .filter { isRotateOpen(activity) }
                .filter { System.currentTimeMillis() - lastChangeTime > 30 }
                .map(SensorEventToOrientation)
                .filter { it != Orientation.fromActivityInfoOrientation(activity?.requestedOrientation) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    currentOrientation = it
                    changeOrientation(activity, it)
                    lastChangeTime = System.currentTimeMillis()
                }, BindErrorIgnorer)
    }

    private fun unBind() {
        mSensorManager?.unregisterListener(sensorListener)
    }
}
