/*
 * Startup Runnable with a name and a strategy; by default isReady defers to LaunchCheck.canLaunch.
 */
package com.heytap.live.init

abstract class InitTask @JvmOverloads constructor(
    val taskName:String="",
    val strategy:TaskStrategy = TaskStrategy.default
): Runnable {
    open fun isReady():Boolean{
        return LaunchCheck.canLaunch(this)
    }
}
