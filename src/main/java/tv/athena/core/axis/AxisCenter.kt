/*
 * Process-wide lazy registry holding one service instance per interface class. The first lookup
 * loads "<canonicalName>$$AxisBinder", builds the service, calls init() on AxisLifecycle services
 * and caches the result. Removal evicts the service and calls unInit(), so the next lookup builds
 * a new one.
 */
package tv.athena.core.axis

import android.util.Log
import java.util.concurrent.ConcurrentHashMap

/**
 * 地址界面代理类
 */

class AxisCenter {

	companion object {

		private const val TAG = "AxisCenter"

		private val axisPoints: ConcurrentHashMap<Class<*>, Any?> = ConcurrentHashMap()

		fun <T> getAxisPoint(clazz: Class<T>): T? {
			var service = axisPoints[clazz]

			if (null == service) {
				// Double-checked: lock on the Class object, then re-read, so concurrent first
				// calls build only one instance.
				synchronized(clazz) {
					try {
						service = axisPoints[clazz]
						if (null == service) {
							val axisPointBuilderClass = Class.forName(clazz.canonicalName + "\$\$AxisBinder")
							val bridge = axisPointBuilderClass.newInstance()
							service = if (bridge is AxisPointBuilder<*>) {
								(bridge as AxisPointBuilder<T>).buildAxisPoint(clazz)
							} else {
								null
							}
							if (service is AxisLifecycle) {
								(service as AxisLifecycle).init()
							}
							axisPoints[clazz] = service
						}
					} catch (exception: Exception) {
						Log.e(TAG, "newInstance Axis Service fail, $exception")
						return null
					}
				}
			}

			return service as T?
		}

		fun <T> removeAxisPoint(clazz: Class<T>) {
			val service = axisPoints.remove(clazz)
			if (service is AxisLifecycle) {
				service.unInit()
			}
		}
	}
}
