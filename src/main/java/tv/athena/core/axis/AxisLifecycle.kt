/*
 * Hooks AxisCenter calls: init after building a service, unInit after removing it.
 */
package tv.athena.core.axis

interface AxisLifecycle {

	fun init()

	fun unInit()
}
