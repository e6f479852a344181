/*
 * Wraps the SensorEvent-to-Orientation conversion as an RxJava Function so the sensor pipeline can
 * map events with it.
 */
package com.yy.mobile.ui.basicfunction.sensor

import android.hardware.SensorEvent
import io.reactivex.functions.Function

/**
 * SensorEvent 转换成 Orientation
 */
internal object SensorEventToOrientation : Function<SensorEvent, Orientation> {
    override fun apply(t: SensorEvent): Orientation {
        return t.convertToOrientation()
    }
}
