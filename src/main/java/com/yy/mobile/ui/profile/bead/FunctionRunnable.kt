/*
 * Wraps a no-argument Kotlin function as a Runnable, running it on each run() call.
 */
package com.yy.mobile.ui.profile.bead

internal class FunctionRunnable(private val function: () -> Unit) : Runnable {

    override fun run() {
        function()
    }

}
