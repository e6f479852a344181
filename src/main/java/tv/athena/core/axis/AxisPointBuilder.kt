/*
 * Contract for the $$AxisBinder class AxisCenter loads; builds the instance for the requested
 * class.
 */
package tv.athena.core.axis

interface AxisPointBuilder<out T> {

    fun buildAxisPoint(clazz: Class<@kotlin.UnsafeVariance T>): T
}
