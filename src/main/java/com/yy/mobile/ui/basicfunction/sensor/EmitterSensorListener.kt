/*
 * Bridges Android sensor callbacks into an RxJava emitter: each sensor event is forwarded while
 * the subscription is not disposed, and accuracy changes are ignored.
 */
package com.yy.mobile.ui.basicfunction.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import io.reactivex.ObservableEmitter

internal class EmitterSensorListener(val emitter: ObservableEmitter<SensorEvent>) : SensorEventListener {

    override fun onSensorChanged(event: SensorEvent) {
        if (!emitter.isDisposed) {
            emitter.onNext(event)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }
}
