/*
 * Lifecycle contract with paired init and unInit steps.
 */
package tv.athena.core.axis

interface AxisPoint {
    fun init()
    fun unInit()
}
