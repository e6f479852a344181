/*
 * Integer codes for the scheduler field of the MessageBinding annotation.
 */
package tv.athena.annotation

object SchedulerType {
    const val SCHEDULER_DEFAULT = 0
    const val SCHEDULER_MAIN = 1
    const val SCHEDULER_BACKGROUND = 2
}
