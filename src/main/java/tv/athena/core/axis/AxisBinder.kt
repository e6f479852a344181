/*
 * Builds an instance of T from its Class token.
 */
package tv.athena.core.axis

interface AxisBinder<T> {
    fun buildAxisPoint(clazz: Class<T>): T
}
