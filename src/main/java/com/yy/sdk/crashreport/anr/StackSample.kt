/*
 * Holds one captured stack, a timestamp plus its frames, and keeps a free list of recycled samples
 * in the companion object. The list is chained through next and guarded by the lock on the
 * StackSample class.
 */
package com.yy.sdk.crashreport.anr

internal class StackSample {
    var time: Long = 0
    var stackTraceElements: Array<StackTraceElement>? = null
    private val MAX_POOL_SIZE = 201
    companion object Pool {
        private var sPool: StackSample? = null
        private var poolSize = 0
        fun obtain(): StackSample {
            synchronized(StackSample::class.java) {
                // Unlinks the head of the pool; a fresh sample is still handed out below
                if (sPool != null) {
                    val m = sPool!!
                    sPool = m.next
                    m.next = null
                    poolSize--
                }
            }
            return StackSample()
        }
    }

    var next: StackSample? = null
    /**
     * Zeroes time, then pushes this sample onto the head of the free list unless the list already
     * holds MAX_POOL_SIZE entries, in which case the sample is simply not kept.
     */
    fun recycleUnchecked() {
        time = 0
        synchronized(StackSample::class.java) {
            if (poolSize < MAX_POOL_SIZE) {
                next = sPool
                sPool = this
                poolSize++
            }
        }
    }
}
