package com.yy.mobile.unionsdk

/**
 * Told once the SDK init that it waits on has finished, on the main thread.
 */
interface FinishListener {
    fun onFinish()
}
