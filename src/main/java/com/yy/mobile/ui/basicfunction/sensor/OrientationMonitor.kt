/*
 * Turns the activity to follow the gravity sensor while it is resumed. The constructor watches the
 * activity lifecycle until DESTROY: each RESUME calls bind, which registers a new listener that
 * feeds an Observable, and each PAUSE unregisters it. Sensor readings are throttled, mapped to an
 * Orientation and compared with the activity's requested orientation. Only a real change is
 * applied, on the main thread. On destroy the listener is removed and all references are cleared.
 */
package com.yy.mobile.ui.basicfunction.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.components.support.RxFragmentActivity
import com.yy.mobile.config.BasicConfig

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

internal class OrientationMonitor(activity: RxFragmentActivity) {
    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null
    private var sensorListener: SensorEventEmitter? = null
    private var currentOrientation: Orientation = Orientation.PORTRAIT
    private var activity: RxFragmentActivity? = null
    /**
     * Time in milliseconds of the last applied change, read by the throttling filter in bind.
     */
    private var lastChangeTime: Long = 0

    init {
        this.activity = activity
        activity.lifecycle().compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .doOnDispose {
                    // Runs when DESTROY ends the lifecycle stream; the listener is unregistered
                    // before the references it needs are set to null.
                    stopListening()
                    sensorManager = null
                    sensor = null
                    this.activity = null
                    sensorListener = null
                }
                .subscribe(Consumer {
                    when (it) {
                        ActivityEvent.RESUME -> bind()
                        ActivityEvent.PAUSE -> stopListening()
                        else -> {
                        }
                    }
                }, NoOpErrorConsumer)
    }

    private fun bind() {
        val observable = Observable.create<SensorEvent> {
            // The SensorManager is looked up once and reused on later resumes.
            if (null == sensorManager) {
                sensorManager = BasicConfig.getInstance().appContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            }
            sensorManager?.apply { sensor = getDefaultSensor(Sensor.TYPE_GRAVITY) }
            // A new listener is created for each subscription, so it emits into the current emitter.
            sensorListener = SensorEventEmitter(it)
            // Any Throwable from registration is caught and ignored, and the Observable then emits
            // nothing.
            try {
                sensorManager?.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_UI)
            } catch (e: Throwable) {

            }
        }

        // The stream is disposed on PAUSE, the same event on which stopListening unregisters the
        // listener.
        observable.compose(activity?.bindUntilEvent(ActivityEvent.PAUSE))
                .filter { isRotateOpen(activity) }
                .filter {
                    // Example: after a change applied at 1000 ms, readings up to 1030 ms are
                    // dropped and the first accepted one comes at 1031 ms or later.
                    System.currentTimeMillis() - lastChangeTime > 30
                }
                .map(SensorEventToOrientation)
                .filter {
                    // Readings that map to the orientation already requested are dropped, so
                    // changeOrientation runs only for a different orientation.
                    it != Orientation.fromActivityInfoOrientation(activity?.requestedOrientation)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    currentOrientation = it
                    changeOrientation(activity, currentOrientation)
                    // The timestamp is taken after changeOrientation, so the 30 ms window starts
                    // once the change has been requested.
                    lastChangeTime = System.currentTimeMillis()
                }, NoOpErrorHandler)

    }

    private fun stopListening() {
        sensorManager?.unregisterListener(sensorListener)
    }

    private class SensorEventEmitter(private val emitter: ObservableEmitter<SensorEvent>) :
            SensorEventListener {

        override fun onSensorChanged(event: SensorEvent) {
            // Events that arrive after the emitter is disposed are not passed on, because the
            // listener can stay registered until it is unregistered.
            if (!emitter.isDisposed) {
                emitter.onNext(event)
            }
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        }
    }
}
