/*
 * Pools records in a free list shared by all instances and linked through next: obtain pops a
 * recycled record or allocates one, and recycle pushes one back. Both lock on the class object, so
 * poolHead and poolSize change together.
 */
package com.yy.sdk.crashreport.anr

class StackTraceRecord {

    var stackTrace: Array<StackTraceElement>? = null
    var time: Long = 0
    private val MAX_POOL_SIZE = 201

    var next: StackTraceRecord? = null

    fun recycle() {
        time = 0L
        synchronized(StackTraceRecord::class.java) {
            // Once 201 records are pooled, further recycled ones are left for garbage collection.
            if (poolSize < MAX_POOL_SIZE) {
                next = poolHead
                poolHead = this
                poolSize++
            }
        }
    }

    companion object {

        // Recycled records, linked through their next field
        private var poolHead: StackTraceRecord? = null

        private var poolSize = 0

        fun obtain(): StackTraceRecord {
            synchronized(StackTraceRecord::class.java) {
                poolHead?.let {
                    poolHead = it.next
                    // Detaches the popped record from the rest of the pool.
                    it.next = null
                    poolSize--
                    return it
                }
            }
            return StackTraceRecord()
        }
    }


}
